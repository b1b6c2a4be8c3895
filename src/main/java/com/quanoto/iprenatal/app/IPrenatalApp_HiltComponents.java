/*
 * Declares the dependency-injection component tree. A singleton root holds an activity-retained
 * component and a service component. The retained one holds an activity component and a view-model
 * component, the activity holds a fragment and a view component, and the fragment holds a
 * view-with-fragment component. Each child is linked to its parent by a small module whose
 * subcomponents attribute names the child and whose single @Binds method exposes the child's
 * Builder as the matching library builder type. Children see all bindings of their ancestors, so
 * the root's context, Firebase and Gson bindings reach every level.
 */
package com.quanoto.iprenatal.app;

import com.quanoto.iprenatal.FirebaseAuthModule;
import com.quanoto.iprenatal.FirebaseFunctionsModule;
import com.quanoto.iprenatal.GsonModule;
import com.quanoto.iprenatal.MainActivity_GeneratedInjector;
import com.quanoto.iprenatal.MainViewModel_HiltModules;
import com.quanoto.iprenatal.ui.accept.AcceptFragment_GeneratedInjector;
import com.quanoto.iprenatal.ui.accept.AcceptViewModel_HiltModules;
import com.quanoto.iprenatal.ui.chat.ChatFragment_GeneratedInjector;
import com.quanoto.iprenatal.ui.chat.ChatViewModel_HiltModules;
import com.quanoto.iprenatal.ui.chat.link.LinkDialogFragment_GeneratedInjector;
import com.quanoto.iprenatal.ui.chat.link.LinkDialogViewModel_HiltModules;
import com.quanoto.iprenatal.ui.learn.LearnFragment_GeneratedInjector;
import com.quanoto.iprenatal.ui.learn.LearnViewModel_HiltModules;
import com.quanoto.iprenatal.ui.preview.image.PreviewImageFragment_GeneratedInjector;
import com.quanoto.iprenatal.ui.preview.image.PreviewImageViewModel_HiltModules;
import com.quanoto.iprenatal.ui.preview.video.PreviewVideoFragment_GeneratedInjector;
import com.quanoto.iprenatal.ui.preview.video.PreviewVideoViewModel_HiltModules;
import com.quanoto.iprenatal.ui.read.ReadFragment_GeneratedInjector;
import com.quanoto.iprenatal.ui.read.ReadViewModel_HiltModules;
import com.quanoto.iprenatal.ui.review.ReviewFragment_GeneratedInjector;
import com.quanoto.iprenatal.ui.review.ReviewViewModel_HiltModules;
import com.quanoto.iprenatal.ui.select.SelectFragment_GeneratedInjector;
import com.quanoto.iprenatal.ui.select.SelectViewModel_HiltModules;
import com.quanoto.iprenatal.ui.select.disclaimer.DisclaimerDialogFragment_GeneratedInjector;
import com.quanoto.iprenatal.ui.select.disclaimer.DisclaimerDialogViewModel_HiltModules;
import com.quanoto.iprenatal.ui.settings.SettingsFragment_GeneratedInjector;
import com.quanoto.iprenatal.ui.settings.SettingsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested components and modules, and the private constructor
 * keeps it from being instantiated.
 */
public final class IPrenatalApp_HiltComponents {
  private IPrenatalApp_HiltComponents() {
  }

  /**
   * FragmentC installs this module, which makes ViewWithFragmentC the deepest level of the tree.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Code that asks for the library's ViewWithFragmentComponentBuilder receives this
     * subcomponent's builder. The binding needs no method body.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * It has no modules of its own, so it offers only what it inherits from FragmentC and the levels
   * above.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Declares no methods. Every builder method comes from the extended library interface.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Implements one injector interface for each of the eleven fragments, so a single FragmentC type
   * can inject any of them. The entry-point interfaces give the library the default view-model
   * factory and the builder for ViewWithFragmentC, which its module makes a child.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements AcceptFragment_GeneratedInjector,
      ChatFragment_GeneratedInjector,
      LinkDialogFragment_GeneratedInjector,
      LearnFragment_GeneratedInjector,
      PreviewImageFragment_GeneratedInjector,
      PreviewVideoFragment_GeneratedInjector,
      ReadFragment_GeneratedInjector,
      ReviewFragment_GeneratedInjector,
      SelectFragment_GeneratedInjector,
      DisclaimerDialogFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC next to FragmentC, so ViewC sees activity bindings but not fragment
   * ones.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * It has no modules and no injector interfaces, so it adds nothing beyond inherited bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, so view models see retained-level bindings but nothing bound
   * in ActivityC or FragmentC.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Holds the twelve BindsModule classes that put each view model into the keyed map, plus a
   * library module. ViewModelFactoriesEntryPoint lets the library read that map from a fresh
   * ViewModelC.
   */
  @Subcomponent(
      modules = {
          AcceptViewModel_HiltModules.BindsModule.class,
          ChatViewModel_HiltModules.BindsModule.class,
          DisclaimerDialogViewModel_HiltModules.BindsModule.class,
          LearnViewModel_HiltModules.BindsModule.class,
          LinkDialogViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          PreviewImageViewModel_HiltModules.BindsModule.class,
          PreviewVideoViewModel_HiltModules.BindsModule.class,
          ReadViewModel_HiltModules.BindsModule.class,
          ReviewViewModel_HiltModules.BindsModule.class,
          SelectViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, so each activity component is a child of the retained one.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * The fragment and view builder modules put FragmentC and ViewC below this component.
   * MainActivity_GeneratedInjector is its only injector. The creator entry point reaches the
   * view-model keys and the ViewModelC builder, both bound one level up in ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed in SingletonC, the root of the tree.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          AcceptViewModel_HiltModules.KeyModule.class,
          ChatViewModel_HiltModules.KeyModule.class,
          DisclaimerDialogViewModel_HiltModules.KeyModule.class,
          LearnViewModel_HiltModules.KeyModule.class,
          LinkDialogViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          PreviewImageViewModel_HiltModules.KeyModule.class,
          PreviewVideoViewModel_HiltModules.KeyModule.class,
          ReadViewModel_HiltModules.KeyModule.class,
          ReviewViewModel_HiltModules.KeyModule.class,
          SelectViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installed in SingletonC, which gives services a component directly under the root, beside the
   * activity-retained branch.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * It adds no modules and injects nothing, so services see only the root's bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          FirebaseAuthModule.class,
          FirebaseFunctionsModule.class,
          GsonModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements IPrenatalApp_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
