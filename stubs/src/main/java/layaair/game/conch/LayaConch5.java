// Stand-in for the LayaAir engine (no registry serves it): the runtime that holds the device id.
package layaair.game.conch;

public class LayaConch5 {
    public Object m_pDevID;
}
