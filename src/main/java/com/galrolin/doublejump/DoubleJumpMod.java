/*
 * Common entry point whose only work is logging one startup line through a logger named by MOD_ID.
 */
package com.galrolin.doublejump;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoubleJumpMod implements ModInitializer {

	public static final String MOD_ID = "doublejump";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("DoubleJump mod loaded!");
	}
}
