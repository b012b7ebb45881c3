// Stand-in for the running game's side of libpgod (stubs/pgod.c): reads back what the game was asked.
package com.lantevik.plugin.stubs;

public class GameCheats {
    /** {function (1 item, 2 role), type, id, count} of the last request. */
    public static native int[] lastRequest();

    /** 1 while the switch of that type is on. */
    public static native int switchState(int type);
}
