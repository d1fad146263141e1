/*
 * Manages one native feed ad shown over the game inside AdSdkUtil's container. initAdFeed must run
 * first: it inflates the ad layout and creates the feed loader from AdSdkUtil.mainActivity and
 * AdSdkUtil.nativeid. requestAd loads one ad, destroys the previous one and logs the new ad's
 * fields. Unless AdSdkUtil.isHide is set, it then notifies JavaScript, resizes the container and
 * renders the ad on the UI thread. renderAd attaches the inflated view once, registers the click
 * area and wires the close button to hide the ad and notify JavaScript.
 */
package demo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xxwzdld.mi.R;

import java.util.ArrayList;
import java.util.List;

import layaair.game.browser.ExportJavaFunction;

public class Native {
    /**
     * Holds the most recently loaded ad; renderAd and des read the ad from here.
     */
    private MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    /**
     * Records the last load error or the no-ad error; nothing in this class reads it back.
     */
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    private MMAdFeed mmAdFeed;

    private ViewGroup mAdContent;

    /**
     * Inflated once per initAdFeed call and reused for each ad; mAdContent is the ad area inside
     * it.
     */
    private View mView;
    private static Native instance;
    /**
     * Creates the single shared instance on the first call and returns it after that.
     */
    public static Native Instance() {
        if(instance == null) {
            instance = new Native();
        }
        return instance;
    }

    public void initAdFeed() {
        //初始化信息流广告
        mView = LayoutInflater.from(AdSdkUtil.mainActivity.getApplicationContext()).inflate(R.layout.fragment_feed_ad, null, false);
        mAdContent = mView.findViewById(R.id.view_ad_view);
        mmAdFeed = new MMAdFeed(AdSdkUtil.mainActivity.getApplication(), AdSdkUtil.nativeid);
        mmAdFeed.onCreate();
        AdSdkUtil.printStatusMsg("initAdFeed");
    }

    public void requestAd() {
        MMAdConfig mAdConfig = new MMAdConfig();
        // Asks for one ad with 240 by 240 images.
        mAdConfig.imageWidth = 240;
        mAdConfig.imageHeight = 240;
        mAdConfig.adCount = 1;
        mmAdFeed.load(mAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                // A null or empty list is recorded as error -100 and nothing is shown.
                if(list==null || list.size() == 0) {
                    // -100: no ad returned
                    mAdError.setValue(new MMAdError(-100));
                    AdSdkUtil.printStatusMsg("onFeedAdLoaded LOAD_NO_AD");
                }else{
                    // The previous ad is destroyed before the new one replaces it in mAd.
                    des();
                    mAd.setValue(list.get(0));
                    updateContent(list.get(0));
                    // When AdSdkUtil.isHide is set, the ad is stored but neither shown nor
                    // announced to JavaScript.
                    if(!AdSdkUtil.isHide){
                        AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ExportJavaFunction.CallBackToJS(AdSdkUtil.class,"showNativeCallback","1");
                                // Restores the position and size last saved in AdSdkUtil before
                                // rendering.
                                AdSdkUtil.changeView(AdSdkUtil._left, AdSdkUtil._top, AdSdkUtil._width, AdSdkUtil._height);
                                // mAd holds list.get(0) by this point, so the new ad is rendered.
                                renderAd(mAd.getValue());
                            }
                        });
                        AdSdkUtil.printStatusMsg("onFeedAdLoaded :" + String.valueOf(list.get(0)));
                    }
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                mAdError.setValue(mmAdError);
                // On failure all four arguments are 1 rather than the saved _left, _top, _width
                // and _height.
                AdSdkUtil.changeView(1, 1, 1, 1);
                AdSdkUtil.printStatusMsg("onFeedAdLoadError :" + String.valueOf(mmAdError));
            }
        });
    }

    private void updateContent(MMFeedAd mFeedAd) {
        String title = mFeedAd.getTitle();
        String description = mFeedAd.getDescription();
        String picture = getImageUrl(mFeedAd);
        String brand = mFeedAd.getBrand();
        String buttonText = mFeedAd.getCTAText();
        String adIcon = mFeedAd.getIcon().getUrl();
        String AdType = mFeedAd.getPatternType() + " ";
        String AdTypeName = getAdStyleName(mFeedAd.getPatternType());
        String advertiserType = getInteractType(mFeedAd.getInteractionType());
        AdSdkUtil.printStatusMsg(
                "广告标题:" + title + "\n"
                        + "广告描述:" + description + "\n"
                        + "广告主图:" + picture +
                        "广告标识:" + brand + "\n"
                        + "操作按钮文案:" + buttonText + "\n"
                        + "广告图标:" + adIcon + "\n"
                        + "广告类别:" + AdType + AdTypeName + "\n"
                        + "广告类型:" + advertiserType + "\n"
        );
    }

    /**
     * Each image URL is followed by a newline, and an ad with no images gives an empty string.
     * Example: two images give "url1\nurl2\n".
     */
    private String getImageUrl(MMFeedAd mFeedAd) {
        StringBuilder temp = new StringBuilder();
        List<MMAdImage> mmAdImages = mFeedAd.getImageList();
        for (MMAdImage mmAdImage : mmAdImages) {
            temp.append(mmAdImage.getUrl() + "\n");
        }
        return temp.toString();
    }

    private void renderAd(MMFeedAd mFeedAd) {
        // isAdd keeps mView from being added to the container a second time on later loads.
        if(!AdSdkUtil.isAdd) {
            AdSdkUtil.mNativeAdContainer.addView(mView);
            AdSdkUtil.isAdd = true;
        }
        AdSdkUtil.printStatusMsg("renderAd");
        List<View> clickViews = new ArrayList<>();
        // Only the ad area is clickable; the list of creative views is left empty.
        clickViews.add(mAdContent);
        List<View> creativeViews = new ArrayList<>();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // registerView binds the ad held in mAd, which is the same object as mFeedAd when called
        // from requestAd.
        mAd.getValue().registerView(AdSdkUtil.mainActivity.getApplicationContext(), AdSdkUtil.mNativeAdContainer, mAdContent, clickViews, creativeViews, params,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        AdSdkUtil.printStatusMsg("ad_shown");
                    }
                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        AdSdkUtil.printStatusMsg("ad_click");
                    }
                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                        AdSdkUtil.printStatusMsg("ad_load_error "+mmAdError.errorMessage);
                    }
                },
                null);

        // 信息流广告"AD"标志图标
        ImageView adLogoImg = mView.findViewById(R.id.view_ad_logo);

        //信息流上关闭广告按钮的监听
        ImageView closeAd = mView.findViewById(R.id.img_close);
        // Setting a new listener replaces the old one, so only the latest ad's close handler is
        // active.
        closeAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the ad through AdSdkUtil, then reports AdDislike with "1" to JavaScript on
                // the UI thread.
                AdSdkUtil.hideNative();
                AdSdkUtil.printStatusMsg("点击了关闭Native");
                AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class,"AdDislike","1");
                    }
                });
            }
        });
        // 大图广告
        ImageView adLargeImg = mView.findViewById(R.id.view_large_image);
        // Only the first image is loaded. With an empty list, the large image and the AD logo keep
        // whatever visibility they had before.
        if (mFeedAd.getImageList().size() > 0) {
            Glide.with(AdSdkUtil.mainActivity.getApplicationContext())
                    .load(mFeedAd.getImageList().get(0).getUrl())
                    .into(adLargeImg);
            adLargeImg.setVisibility(View.VISIBLE);
            adLogoImg.setVisibility(View.VISIBLE);
        }else {
            AdSdkUtil.printStatusMsg("图片url为空");
        }

    }
    public void des() {
        // mAd itself is set at construction; the check matters for its value, which is null before
        // the first load. The destroyed ad stays in mAd until a new one replaces it.
        if (mAd != null && mAd.getValue() != null) {
            mAd.getValue().destroy();
        }
    }

    private String getAdStyleName(int adStyle) {
        // Pattern types 1, 2 and 4 have names; any other value, such as 3, gives 未知.
        if (adStyle == 1) {
            return "大图";
        } else if (adStyle == 2) {
            return "小图";
        } else if (adStyle == 4) {
            return "组图";
        } else {
            return "未知";
        }
    }

    private String getInteractType(int interactionType) {
        // Type 0, and any value outside 0 to 4 such as 5, gives "unknown".
        String advertiseText = "unknown";
        if (interactionType == 0) {
            advertiseText = "unknown";
        } else if (interactionType == 1) {
            advertiseText = "download";
        } else if (interactionType == 2) {
            advertiseText = "webpage";
        } else if (interactionType == 3) {
            advertiseText = "deeplink";
        } else if (interactionType == 4) {
            advertiseText = "makecall";
        }
        return advertiseText;
    }


}
