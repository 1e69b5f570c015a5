package com.mellerel.bus.model;

/**
 * The second-hand house under the name the sell and report screens use; JsonParser makes every
 * parsed second-hand house one, so the houses of the stores can be cast to it.
 */
public class SecondHouseHouse extends SecondHandHouse {
}
