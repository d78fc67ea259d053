package net.melnorex.app.sdg;

public class SDGMessageCoder {

}
