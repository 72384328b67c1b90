package top.free.police.scanner.apps;

/** When an interstitial's pending action runs: before or after showing it, or when it closes or fails. */
public enum DisplayTiming {
    RUN_BEFORE_SHOWING,
    RUN_AFTER_SHOWING,
    RUN_ON_CLOSED,
    RUN_ON_CLOSED_OR_FAILED
}
