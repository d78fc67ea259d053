/*
 * Supplies two components to the Firebase component registry: a FaceComponentProvider that needs
 * MlKitContext, and a FaceDetectorComponent that needs that provider and an ExecutorSelector.
 * Because the second depends on the first, the registry must resolve the provider before it builds
 * the detector component.
 */
package com.google.mlkit.vision.face.internal;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.mlkit_vision_face.zzbn;
import com.google.android.gms.internal.mlkit_vision_face.zzcm;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MlKitContext;

import java.util.List;

/** Registrar for face detection. */
@KeepForSdk
public class FaceRegistrar implements ComponentRegistrar {
  @Override
  public final List getComponents() {
    Component.Builder providerBuilder = Component.b(FaceComponentProvider.class);
    // The registry resolves declared dependencies before it invokes the factory.
    providerBuilder.a(Dependency.b(MlKitContext.class));
    providerBuilder.f = FaceComponentFactory.INSTANCE;
    Component faceComponentProvider = providerBuilder.b();
    Component.Builder detectorBuilder = Component.b(FaceDetectorComponent.class);
    detectorBuilder.a(Dependency.b(FaceComponentProvider.class));
    detectorBuilder.a(Dependency.b(ExecutorSelector.class));
    detectorBuilder.f = FaceDetectorComponentFactory.INSTANCE;
    Object[] components = {faceComponentProvider, detectorBuilder.b()};
    // Every component must be non-null before the list is built.
    for (int i = 0; i < 2; i++) {
      zzcm unused = zzbn.b;
      if (components[i] == null) {
        // The index names the missing entry; for example, at index 1 points to the detector
        // component.
        throw new NullPointerException("at index " + i);
      }
    }
    // The count 2 matches the array size checked in the loop above.
    return zzbn.o(2, components);
  }
}
