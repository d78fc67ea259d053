/*
 * Empty class with no members, holding no state or behavior.
 */
package net.melnorex.app.ui.views;

public class IndicatorDrawableHelper {}
