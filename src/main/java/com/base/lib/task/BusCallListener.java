package com.base.lib.task;

/**
 * A listener of bus calls (login, register); the callback is {@link AppLifecycle}'s.
 */
public interface BusCallListener extends AppLifecycle {
}
