package net.melnorex.app.utilities.appupdate;

public class InAppPlayUpdateDelegate {

    public static InAppPlayUpdateDelegate instance;


    /**
     * Starts as false on every new instance.
     */
    public boolean updateInProgress = false;



}
