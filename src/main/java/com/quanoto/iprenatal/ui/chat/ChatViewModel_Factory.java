/*
 * Builds ChatViewModel instances from a ChatRepository, a RangedSettingsRepository and a
 * SavedStateHandle. create() stores the providers once and get() reads them on every call, so each
 * view model receives the SavedStateHandle the provider returns at that moment. newInstance()
 * takes the three values directly, and get() delegates to it. The view model receives
 * RangedSettingsRepository directly, and ChatRepository also gets it, each through a separate
 * provider.
 */
package com.quanoto.iprenatal.ui.chat;

import androidx.lifecycle.SavedStateHandle;

import com.quanoto.iprenatal.repository.ChatRepository;
import com.quanoto.iprenatal.repository.RangedSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<RangedSettingsRepository> rangedSettingsRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ChatViewModel_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<RangedSettingsRepository> rangedSettingsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.rangedSettingsRepositoryProvider = rangedSettingsRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ChatViewModel get() {
    // The three providers are queried left to right, matching the constructor's parameter order.
    return newInstance(chatRepositoryProvider.get(), rangedSettingsRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ChatViewModel_Factory create(Provider<ChatRepository> chatRepositoryProvider,
      Provider<RangedSettingsRepository> rangedSettingsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ChatViewModel_Factory(chatRepositoryProvider, rangedSettingsRepositoryProvider, savedStateHandleProvider);
  }

  public static ChatViewModel newInstance(ChatRepository chatRepository,
      RangedSettingsRepository rangedSettingsRepository, SavedStateHandle savedStateHandle) {
    return new ChatViewModel(chatRepository, rangedSettingsRepository, savedStateHandle);
  }
}
