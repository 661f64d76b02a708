// Stand-in for Firebase components' ComponentRegistrarProcessor (no Firebase services here).
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/** Turns a registrar into the components it contributes. */
public interface RegistrarProcessor {
    List a(ComponentRegistrar registrar);
}
