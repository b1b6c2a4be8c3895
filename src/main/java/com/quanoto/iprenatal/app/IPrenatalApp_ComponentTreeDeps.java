/*
 * Empty package-private class with no fields, methods or run-time behavior.
 */
package com.quanoto.iprenatal.app;

class IPrenatalApp_ComponentTreeDeps {
}
