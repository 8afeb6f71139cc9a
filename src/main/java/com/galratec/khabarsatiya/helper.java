/*
 * Static fields carry a tapped game's id, name and time between screens.
 */
package com.galratec.khabarsatiya;

public class helper {
    public static String GameID;
    public static String GameName,GameResultTime;
}
