// Stand-in for the LayaAir engine (no registry serves it): the app's side, handed to the engine.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
