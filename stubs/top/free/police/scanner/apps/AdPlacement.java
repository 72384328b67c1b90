package top.free.police.scanner.apps;

/** Stand-in for the ad service's placement setting: the screens only ever ask for NONE. */
public enum AdPlacement {
    NONE
}
