package com.pkmmte.view.marqueeview;

/**
 * Each item supplies the text the marquee shows for it.
 */
public interface IMarqueeItem {
    
    CharSequence marqueeMessage();
    
}
