/*
 * Service whose lifecycle methods are all empty, so startAll and stopAll do nothing for it.
 */
package app.core.service;

import app.core.Service2;

public class IdleService extends Service2 {
    @Override
    public void initialize() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
