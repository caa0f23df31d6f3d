/*
 * Stand-in for BGABanner's TransitionEffect (cn.bingoogolapple.bgabanner.transformer.TransitionEffect):
 * the page change effect; Default is the pager's plain slide.
 */
package cn.bingoogolapple.bgabanner.transformer;

public enum TransitionEffect {
    /**
     * The library defines many more effects.
     */
    Default
}
