/*
 * Declares the hook the singleton component implements to inject the application.
 */
package com.quanoto.iprenatal.app;

public interface IPrenatalApp_GeneratedInjector {
  void injectIPrenatalApp(IPrenatalApp iPrenatalApp);
}
