/*
 * A value per thread, handed out by RenderHints.getRenderingHintKey.
 */
package app.graphics.print;

final class ThreadLocalHolder {
    static final ThreadLocal threadLocal = new ThreadLocal();
}
