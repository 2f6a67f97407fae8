package com.unity3d.player;

/** Stand-in for the Unity engine: it prints each message that Unity receives. */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("Unity <- " + gameObject + "." + method + " " + message);
    }
}
