package net.melnorex.app.data.model;

/**
 * Empty marker interface that declares no methods.
 */
public interface ModelID {}
