package stubs;

import module.AppModule;

import org.junit.rules.ExternalResource;

/** A class rule: starts the backend stand-in on 127.0.0.1 and points the app at it for the test class. */
public final class Backend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        System.setProperty(AppModule.BASE_URL_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        System.clearProperty(AppModule.BASE_URL_PROPERTY);
        server.stop();
    }
}
