package com.mellerel.bus.data;

/**
 * The region object of BusModule (getHouseCache) as the estate-name search sees it; the members are
 * in com.mellerel.bus.store.HistoryStore and com.mellerel.bus.handler.HistoryStore, which is the
 * one object BusModule builds.
 */
public class HistoryStore {
}
