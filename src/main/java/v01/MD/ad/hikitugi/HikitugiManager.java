/*
 * Runs the carry-over flow and answers whether it has already been done. start registers this
 * manager in GlobalState, loads config into a fresh WorldState and switches to an
 * IntermissionScene. openScene later takes the equipment screen from the loading scene, builds a
 * HikitugiScene on it, and opens the screen paused. saveData passes the received credentials to a
 * new HikitugiReceiver. The static checks read two stores side by side: GameState's primary and
 * secondary tables, and the int preferences with matching keys.
 */
package v01.MD.ad.hikitugi;

import v01.MD.util.DebugLog;
import app.core.GlobalState;
import app.core.GameState;
import v01.MD.scene.IntermissionScene;
import v01.MD.scene.SceneManager;
import shop.EquipmentScreen;

public final class HikitugiManager {
    //参照
    EquipmentScreen game;

    // 引き継ぎ画面
    public HikitugiScene pauseMenu;

    // 引き継ぎデータ受信
    HikitugiReceiver hikitugiData;

    /**
     * saveData passes this minus one to the receiver, so the default MODE_CONTINUE (2) is sent as
     * 1.
     */
    public static int currentVersion = Mode.MODE_CONTINUE;

    WorldState session;

    public HikitugiManager() {
    }

    public static final class Mode {

        protected Mode() {
        }

        public static final int MODE_NEW = 1;

        public static final int MODE_CONTINUE = 2;

        /**
         * Lists both modes.
         */
        private static final int[] VALUES = {MODE_NEW, MODE_CONTINUE};

    }

    // 引き継ぎデータを受信する
    public final boolean saveData(String mail, String tada, String tmp01, String code) {

        DebugLog.log("Hikitugi dataHikitugi()  start---------------------------------------");

        // Each call creates a new receiver, so no received data carries over between calls.
        hikitugiData = new HikitugiReceiver();
        boolean ret = hikitugiData.receiveData(mail, tada, tmp01, code, currentVersion - 1);

        DebugLog.log("Hikitugi dataHikitugi()  end---------------------------------------");

        return ret;
    }

    public final void start() {
        DebugLog.log("Hikitugi:  startHikitugi");
        // The hub's resume and the paused equipment screen reach the carry-over through here.
        GlobalState.fontManager = this;

        session = new WorldState();

        session.loadConfig();

        SceneManager.setScene(new IntermissionScene((byte) 0));

    }

    public final void openScene() {
        // Relies on the loading scene already holding an equipment screen. The screen is flagged
        // paused only after open.
        game = SceneManager.getLoadingScene().getEquipmentScreen();
        pauseMenu = new HikitugiScene(game);
        game.open();
        game.paused = true;
    }

    // ローカル保存とプライマリテーブルのどちらかに引き継ぎ済みのバージョンが記録されているか
    public static boolean isDoneVersionCheck() {
        // The threshold is 1. If either store holds 1 or more, the check passes; for example,
        // preference 0 and table 1 returns true.
        boolean v1 = (Mode.MODE_CONTINUE - 1 <= GlobalState.getIntPref("hikitugi_done_ver"));
        boolean v2 = (Mode.MODE_CONTINUE - 1 <= GameState.primaryTable.getValue());
        if ( v1 || v2 ) {
            return true;
        }

        return false;
    }

    // 受け取り済み(3)なら false、受け取り可能(2)なら true
    public static boolean isJuuzinReceived() {
        // A 3 in the table wins over everything else. A 3 stored only in the preference does not:
        // preference 3 with table 2 still returns true.
        if(3 == GameState.secondaryTable.getValue()) return false;
        boolean v1 = (2 == GlobalState.getIntPref("hikitugi_juuzin_uketori"));
        boolean v2 = (2 == GameState.secondaryTable.getValue());
        if ( v1 || v2 ) {
            return true;
        }
        return false;
    }

    public static void markJuuzinReceived() {
        // Both stores are set to 3 so that isJuuzinReceived returns false from then on.
        GameState.secondaryTable.setValue(3);
        GlobalState.putIntPref("hikitugi_juuzin_uketori", 3);
    }

    public static int getDoneVersion() {
        int ret = 0;
        // A positive table value takes priority. Otherwise a positive preference is used, and
        // otherwise the result is 0. For example, table 0 and preference 1 returns 1, while
        // negative values in both return 0.
        boolean v1 = (0 < GameState.primaryTable.getValue());
        if ( v1 ) {
            ret = GameState.primaryTable.getValue();
        } else  {
            boolean v2 = (0 < GlobalState.getIntPref("hikitugi_done_ver"));
            if ( v2 ) {
                ret = GlobalState.getIntPref("hikitugi_done_ver");
            }
        }
        return ret;
    }

    public static int getJuuzinUketori() {
        int ret = 0;
        // Same priority order as getDoneVersion, applied to the secondary table and the uketori
        // preference.
        boolean v1 = (0 < GameState.secondaryTable.getValue());
        if ( v1 ) {
            ret = GameState.secondaryTable.getValue();
        } else  {
            boolean v2 = (0 < GlobalState.getIntPref("hikitugi_juuzin_uketori"));
            if ( v2 ) {
                ret = GlobalState.getIntPref("hikitugi_juuzin_uketori");
            }
        }
        return ret;
    }
}
