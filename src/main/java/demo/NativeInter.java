/*
 * Shows a single feed ad as an overlay window on top of the game. initAdFeed inflates the overlay
 * layout and creates the feed loader, then requestAd asks for one 240x240 ad. On success the
 * previous ad is destroyed and the new one is stored in mAd and its fields are logged. On the UI
 * thread the overlay is then made visible, sized from the display and filled by renderAd. An empty
 * result or a load error records the error and requests an Interstitialad instead; the view,
 * container and loader are shared by every request on the lazily created singleton.
 */
package demo;

import android.graphics.Point;
import android.view.Display;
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

public class NativeInter {
    private static NativeInter instance = null;

    /**
     * Holds the latest loaded ad; renderAd registers it with the container and des destroys it.
     */
    private MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    /**
     * Created in initAdFeed and used by requestAd, so initAdFeed has to run before the first
     * request.
     */
    private MMAdFeed mmAdFeed;

    /**
     * Returns the shared instance, creating it on first use; it has no loader or view until
     * initAdFeed runs.
     */
    public static  NativeInter Instance()
    {
        if (instance == null)
        {
            instance = new NativeInter();
        }
        return  instance;
    }

    /**
     * mView is inflated once per initAdFeed and reused for every ad; mAdContent is the region
     * inside it that gets registered as clickable.
     */
    private ViewGroup mAdContent;
    private View mView;

    public void initAdFeed() {
        // Inflated without a parent; renderAd attaches it to AdSdkUtil.mNativeInterAdContainer
        // later.
        mView = LayoutInflater.from(AdSdkUtil.mainActivity.getApplicationContext()).inflate(R.layout.native_inter_feed_ad, null, false);
        mAdContent = mView.findViewById(R.id.view_ad_view);
        mmAdFeed = new MMAdFeed(AdSdkUtil.mainActivity.getApplication(), AdSdkUtil.nativeInterid);
        mmAdFeed.onCreate();
        AdSdkUtil.printStatusMsg("initAdFeed");
    }


    public void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();

        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;

        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                // A null or empty list takes the else branch, which is treated as no fill (code
                // -100) and falls back to an interstitial.
                if (ads != null && ads.size() != 0) {
                    // The previous ad is destroyed before mAd is overwritten, because after
                    // setValue this class no longer holds a reference to it.
                    des();
                    mAd.setValue(ads.get(0));
                    updateContent(ads.get(0));
                    // Display reads and view changes are posted to the UI thread; renderAd reads
                    // mAd inside the block, so it renders whichever ad is stored when the block
                    // runs.
                    AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdSdkUtil.native_black.setVisibility(View.VISIBLE);
                            Display display = AdSdkUtil.mainActivity.getWindowManager().getDefaultDisplay();
                            Point outSize = new Point();
                            display.getSize(outSize);
                            // The view gets a box y wide and y/2 tall, centred by splitting the
                            // spare space in half: on a 2340x1080 display the call receives (630,
                            // 270, 1080, 540).
                            int x = outSize.x;
                            int y = outSize.y;
                            AdSdkUtil.printStatusMsg("x = "+ x+ ",y = "+y);

                            // 屏幕中间 1/2
                            AdSdkUtil.changeNativeInterView((x-y)/2,(y-y/2)/2,y,y/2);
                            renderAd(mAd.getValue());
                        }
                    });

                    AdSdkUtil.printStatusMsg("onFeedAdLoaded :"+ads.get(0));

                } else {
                    mAdError.setValue(new MMAdError(-100));
                    AdSdkUtil.printStatusMsg("onFeedAdLoaded LOAD_NO_AD");
                    Interstitialad.Instance().requestAd();
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
                // A load error is recorded and handled the same way as an empty result: the
                // interstitial is requested instead.
                mAdError.setValue(error);
                Interstitialad.Instance().requestAd();
                AdSdkUtil.printStatusMsg("onFeedAdLoadError :"+ error);
            }
        });
    }

    /**
     * Only builds a log message from the ad's fields; no view is changed here.
     */
    private void updateContent(MMFeedAd ad) {
            String title = ad.getTitle();
            String description = ad.getDescription();
            String imgurl = getImageUrl(ad);
            String brand = ad.getBrand();
            String cta =ad.getCTAText();
            String iconurl = ad.getIcon().getUrl();
            int styleid = ad.getPatternType();
            String contentinfo =
                    "广告标题:" + title + "\n" +
                            "广告描述:" + description + "\n" +
                            "广告主图:" + imgurl +
                            "广告标识:" + brand + "\n" +
                            "操作按钮文案:" + cta + "\n" +
                            "广告图标:" + iconurl + "\n" +
                            "广告类别:" + styleid + " " + getAdStyleName(ad.getPatternType()) + "\n" +
                            "广告类型:" + getInteractType(ad.getInteractionType()) + "\n";
           AdSdkUtil.printStatusMsg(contentinfo);
    }

    /**
     * Joins every image URL, each followed by a newline; an empty image list yields an empty
     * string.
     */
    private String getImageUrl(MMFeedAd ad) {

        StringBuilder stringBuilder = new StringBuilder();
        for (MMAdImage image : ad.getImageList()) {
            stringBuilder.append(image.getUrl() + "\n");
        }
        return stringBuilder.toString();
    }
    /**
     * Maps pattern types 1, 2 and 4 to labels; any other value, 3 included, gets the fallback
     * label.
     */
    private String getAdStyleName(int style) {
        if (style == 1) {
            return "大图";
        } else if (style == 2) {
            return "小图";
        } else if (style == 4) {
            return "组图";
        }
        return "未知";
    }

    /**
     * Turns interaction types 1 to 4 into an English word; any other value stays "unknown".
     */
    private String getInteractType(int type) {
        String actionTxt = "unknown";
        switch (type) {
            case 1:
                actionTxt = "download";
                break;
            case 2:
                actionTxt = "webpage";
                break;
            case 3:
                actionTxt = "deeplink";
                break;
            case 4:
                actionTxt = "makecall";
                break;
            default:
                break;
        }
        return actionTxt;
    }

    /**
     * Attaches the shared view to the container and registers mAdContent as the only clickable
     * area, with an empty dislike list; registration uses the ad stored in mAd, while the ad
     * parameter is only read for its images.
     */
    private void renderAd(MMFeedAd ad) {
        AdSdkUtil.mNativeInterAdContainer.addView(mView);
        AdSdkUtil.printStatusMsg("renderAd");
        List<View> interactionViewList = new ArrayList<>();
        interactionViewList.add(mAdContent);
        ArrayList<View> dislikeViews = new ArrayList<>();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mAd.getValue().registerView(AdSdkUtil.mainActivity.getApplicationContext(), AdSdkUtil.mNativeInterAdContainer, mAdContent, interactionViewList, dislikeViews, layoutParams,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd ad) {
                        AdSdkUtil.printStatusMsg("ad_shown");
                    }

                    @Override
                    public void onAdClicked(MMFeedAd ad) {
                        AdSdkUtil.printStatusMsg("ad_click");
                        // A click on the ad enables the close image and hides the overlay, the
                        // same hide call that the close listener makes.
                        ImageView img_close = mView.findViewById(R.id.img_close);
                        img_close.setEnabled(true);
                        AdSdkUtil.hideNativeInter();
                        AdSdkUtil.printStatusMsg("点击了关闭Native2");
                    }

                    @Override
                    public void onAdError(MMFeedAd ad, MMAdError error) {
                        AdSdkUtil.printStatusMsg("ad_load_error "+error.errorMessage);
                    }
                }, null);

                ImageView adLogo = mView.findViewById(R.id.view_ad_logo);
                ImageView close = mView.findViewById(R.id.img_close);
                AdSdkUtil.printStatusMsg("issetOnClickListener"+AdSdkUtil.issetOnClickListener);
                // AdSdkUtil.issetOnClickListener decides whether the close image works: when true
                // a tap hides the overlay, otherwise its listener is removed and it is made
                // unclickable.
                if (AdSdkUtil.issetOnClickListener)
                {
                    close.setClickable(true);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AdSdkUtil.hideNativeInter();
                            AdSdkUtil.printStatusMsg("点击了关闭Native1");
                        }
                    });
                }
                else
                {
                    close.setOnClickListener(null);
                    close.setClickable(false);
                }

                ImageView img_large_image = mView.findViewById(R.id.view_large_image);

                // Only the first image is loaded, and the ad logo is shown with it; with no images
                // the image and logo visibility are left unchanged and a message is logged.
                if (ad.getImageList().size() > 0) {
                    Glide.with(AdSdkUtil.mainActivity.getApplicationContext()).load(ad.getImageList().get(0).getUrl()).into(img_large_image);
                    img_large_image.setVisibility(View.VISIBLE);
                    adLogo.setVisibility(View.VISIBLE);
                } else {
                    AdSdkUtil.printStatusMsg( "图片url为空");
                }
    }

    /**
     * Destroys the stored ad if there is one; mAd is not cleared, so the destroyed ad stays there
     * until the next successful load replaces it.
     */
    public void des() {
        if (mAd != null && mAd.getValue() != null) {
            mAd.getValue().destroy();
        }
    }

}
