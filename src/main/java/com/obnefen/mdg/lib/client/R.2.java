package com.obnefen.mdg.lib.client;

public final class R {
}
