package net.melnorex.app.utilities.appupdate;

/**
 * Declares no methods, so implementers have nothing to provide.
 */
public interface UpdateServerService {



}
