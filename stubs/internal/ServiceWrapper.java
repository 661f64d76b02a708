// Stand-in for a Play Core 1.x internal wrapper of a service.
package internal;

public final class ServiceWrapper {
    public final InternalService service;

    public ServiceWrapper(InternalService service) {
        this.service = service;
    }
}
