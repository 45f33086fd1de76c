package animation;

/**
 * Told when a view animation starts, ends or is cancelled; a cancelled animation still ends.
 */
public interface AnimationCallback {

    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();
}
