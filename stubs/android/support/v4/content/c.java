package android.support.v4.content;

/** Stand-in for the shrunk support-library name of ContextCompat, which does the work. */
public class c extends ContextCompat {
}
