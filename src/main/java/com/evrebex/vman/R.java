package com.evrebex.vman;

public final class R {
	private R() {
	}
}
