// Stand-in for a Play Core 1.x internal coordinator of a service, its registry and shared parts.
package internal;

import common.SharedComponent;

public final class ServiceCoordinator {
    public final InternalService service;
    public final ServiceRegistry registry;
    public final SharedComponent shared;

    public ServiceCoordinator(InternalService service, ServiceRegistry registry, SharedComponent shared) {
        this.service = service;
        this.registry = registry;
        this.shared = shared;
    }
}
