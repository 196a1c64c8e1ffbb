package com.tordaro;

/**
 * The role data that the game submits.
 */
public class UserExtraData {
}
