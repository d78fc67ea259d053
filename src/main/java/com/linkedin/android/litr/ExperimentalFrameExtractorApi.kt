/*
 * Marker annotation, kept in the binary, for classes and functions.
 */
package com.linkedin.android.litr

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ExperimentalFrameExtractorApi()
