/*
 * Stand-in for AppIntro's IndicatorController (com.github.paolorotolo:appintro 4.1.0, whose served
 * build needs the old support library): the page indicator of an AppIntro, as its callers colour it.
 */
package com.github.paolorotolo.appintro;

public interface IndicatorController {
    void setSelectedIndicatorColor(int color);
}
