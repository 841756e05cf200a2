package com.peltalin.playercore.inteface;

/**
 * The phone's sliding category menu. On tablets and TV there is none and the calls do nothing.
 */
public interface ILeftMenuManager {
    void toggleLeftMenu();

    void openLeftMenu();

    void closeLeftMenu();

    void lockLeftMenu(boolean isLock);
}
