package com.peltalin.playercore.inteface;

/**
 * The phone's category menu; tablets and TVs have none.
 */
public interface ILeftMenuManager {
    void toggleLeftMenu();

    void openLeftMenu();

    void closeLeftMenu();

    void lockLeftMenu(boolean isLock);
}
