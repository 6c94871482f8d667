/*
 * Stand-in for the UC game SDK, a billing and sign-in service that is not rebuilt here: only the
 * members PayUc calls, enough to let it run. See README.
 */
package cn.gundam.sdk.shell.open;

/** The game's parameters for initSdk. */
public class ParamInfo {
    private int gameId;
    private UCOrientation orientation = UCOrientation.PORTRAIT;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}
