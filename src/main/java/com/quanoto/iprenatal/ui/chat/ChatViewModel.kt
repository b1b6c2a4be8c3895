/*
 * Drives a scripted chat: it asks ChatRepository for responses, splits each response into display
 * items and queues them as ChatEvents in bufferedMessages, then releases one queued event per
 * dequeue call into the items LiveData. Button presses and chapter picks add the user's reply,
 * send text or an event to the repository, and queue the answer. A VisitedMessageTree from the
 * welcome response records which nodes and buttons were seen, and nextEventRequired uses it with
 * lastSeenId to choose the next event when a response offers nothing left to answer. saveState
 * writes the queue, the tree, the items and the dialog context to the SavedStateHandle, and init
 * reads them back.
 */
package com.quanoto.iprenatal.ui.chat

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoto.iprenatal.data.Message
import com.quanoto.iprenatal.data.VisitedMessageTree
import com.quanoto.iprenatal.repository.ChatRepository
import com.quanoto.iprenatal.repository.ChatRepository.RequestInput
import com.quanoto.iprenatal.repository.RangedSettingsRepository
import com.quanoto.iprenatal.utli.escapeHtml
import com.quanoto.iprenatal.utli.makeFirstCharUppercase
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * The UI paces the conversation by calling dequeue repeatedly, and configure must run first
 * because most actions return early while languageCode is null.
 */
class ChatViewModel @Inject constructor(
  private val chatRepository: ChatRepository,
  private val rangedSettingsRepository: RangedSettingsRepository,
  private val savedStateHandle: SavedStateHandle
): ViewModel() {

  companion object {
    private const val SAVED_CONTEXT_KEY = "SAVED_CONTEXT_KEY"
    private const val SAVED_STATE_KEY = "SAVED_STATE_KEY"
    /**
     * This is a constant true, so the unvisit/visit steps and the context clearing in loadChapter
     * always run.
     */
    private const val IS_CHAPTER_REENTRY_ENABLED = true
  }

  /**
   * Rows of the chat list; they are Parcelable so they can be stored in State.
   */
  sealed class Item : Parcelable {
    @Parcelize
    object TypingBubble : Item()
    @Parcelize
    data class RightBubble(val text: String) : Item()
    @Parcelize
    data class LeftBubble(
      val text: String,
      val links: Map<String, String>,
      val images: List<String>
    ) : Item()
    @Parcelize
    data class Image(val url: String) : Item()
    @Parcelize
    data class Video(val url: String) : Item()
    @Parcelize
    data class TextButtons(val buttons: List<Button>) : Item(), TextResponder {

      /**
       * A text row stays answerable while any button is unvisited. For example, with two buttons
       * of which one is visited this returns true, and with both visited it returns false, so the
       * row is dropped and the next event is requested.
       */
      override fun isResponseAvailable(): Boolean {
        return buttons.any { !it.isVisited }
      }

      @Parcelize
      data class Button(
        val title: String,
        val nextPayload: MessagePayload?,
        val isEnabled: Boolean,
        val isVisited: Boolean
      ): Parcelable
    }
    @Parcelize
    data class ImageButtons(val buttons: List<Button>) : Item(), TextResponder {

      /**
       * Image rows check isEnabled rather than isVisited, and with the empty exclusion set in
       * buttonsFrom every image button is enabled.
       */
      override fun isResponseAvailable(): Boolean {
        return buttons.any { it.isEnabled }
      }

      @Parcelize
      data class Button(
        val url: String,
        val title: String,
        val hexColor: String,
        val isEnabled: Boolean,
        val isVisited: Boolean
      ): Parcelable
    }

    /**
     * Lets process check a button row without knowing whether it holds text or image buttons.
     */
    interface TextResponder {
      fun isResponseAvailable(): Boolean
    }
  }

  /**
   * One queued unit in bufferedMessages: Response shows an item, EndOfScript ends the chat, and
   * ChapterNavigation waits its turn before loading a chapter.
   */
  sealed class ChatEvent : Parcelable {
    @Parcelize
    data class Response(
      val displayedItem: Item,
      val audio: AudioResponse?
    ): ChatEvent() {
      @Parcelize
      data class AudioResponse(
        val playedAudioUri: String,
        val appendToPlayback: Boolean
      ): Parcelable
    }

    @Parcelize
    object EndOfScript: ChatEvent()

    @Parcelize
    data class ChapterNavigation(val chapterName: String): ChatEvent()
  }

  /**
   * The event to request next; when isEndOfScript is true, callers queue EndOfScript after that
   * event's output.
   */
  private data class NamedEvent(val name: String, val isEndOfScript: Boolean)
  /**
   * Starts with a typing bubble so something shows before the welcome response arrives.
   */
  private val _items = MutableLiveData<List<Item>>(listOf(Item.TypingBubble))

  private val _currentAudioPlaybackRequest = MutableLiveData<AudioPlaybackRequest>()
  private val _isAudioPlaying = MutableLiveData(false)
  private val _isEndOfConversationShown = MutableLiveData(false)
  private var languageCode: String? = null

  // properties used to keep state when process is killed
  private val bufferedMessages: MutableList<ChatEvent> = mutableListOf()
  /**
   * Built from the welcome response tree. While it is null, topLevelChapterNames is null and
   * nextEventRequired returns null.
   */
  private var visitedMessageTree: VisitedMessageTree<Message.Payload.Data.TreeNode>? = null
  /**
   * The id of the latest response that carried data; nextEventRequired searches from the node with
   * this id.
   */
  private var lastSeenId: String? = null


  /**
   * A snapshot of everything needed to rebuild the chat after the process dies; saveState writes
   * it and init reads it.
   */
  @Parcelize
  private data class State(
    val languageCode: String?,
    val items: List<Item>,
    val lastSeenId: String?,
    val bufferedMessages: List<ChatEvent>,
    val visitedMessageTree: VisitedMessageTree<Message.Payload.Data.TreeNode>?
  ): Parcelable

  init {
    // The dialog context is restored into the repository before any request can be made.
    chatRepository.currentDialogFlowContext = savedStateHandle.get(SAVED_CONTEXT_KEY)

    // This only has an effect when saveState ran earlier; otherwise the defaults stay.
    savedStateHandle.get<State>(SAVED_STATE_KEY)?.let {
      languageCode = it.languageCode
      lastSeenId = it.lastSeenId
      visitedMessageTree = it.visitedMessageTree
      bufferedMessages.addAll(it.bufferedMessages)
      _items.value = it.items
    }
  }

  val items: LiveData<List<Item>>
    get() = _items

  val currentAudioPlaybackRequest: LiveData<AudioPlaybackRequest>
    get() = _currentAudioPlaybackRequest

  val isAudioPlaying: LiveData<Boolean>
    get() = _isAudioPlaying

  /**
   * null means unavailable
   */
  val topLevelChapterNames: List<String>?
    get() = visitedMessageTree?.topLevelChildrenKeyValues(TopLevelChapterName.INSTANCE)

  /**
   * Returns early when the language is unchanged, so repeated calls do not restart the chat. A new
   * language clears the context, requests the Welcome event and replaces the tree.
   */
  fun configure(languageCode: String) {
    if (languageCode == this.languageCode) return
    this.languageCode = languageCode

    viewModelScope.launch {
      val response = chatRepository.detect(
        RequestInput.Event(
          name = "Welcome",
          languageCode = languageCode
        ),
        shouldClearContext = true
      )
      visitedMessageTree = response.data?.tree?.let(VisitedMessageTree.Companion::newFromTreeNodes)
      process(response, mergeWithPrevious = false)
    }
  }

  /**
   * The number of dequeue calls still to skip so the last shown item stays alone on screen a
   * while.
   */
  private var lastItemLengthInUnits = 0

  /**
   * Call to display next queued message.
   */
  fun dequeue() {
    if (lastItemLengthInUnits > 0) {
      // Allow last item to be displayed longer
      lastItemLengthInUnits -= 1
      return
    }
    if (bufferedMessages.isEmpty()) return
    val languageCode = languageCode ?: return
    // The typing bubble is removed before the next item is added, so at most one bubble is ever at
    // the end.
    val currentItems = _items.value?.filter { it !is Item.TypingBubble } ?: listOf()
    val nextMessage = bufferedMessages[0]
    bufferedMessages.removeAt(0)
    when (nextMessage) {
      is ChatEvent.Response -> {
        with(nextMessage.displayedItem) {
          // The text speed sets the hold time. A speed of 2.5 gives 10/2.5 = 4, so the next four
          // dequeue calls return early and the fifth shows the next item. A speed above 10 gives
          // 0, and a speed of 0 gives infinity, which toInt turns into Int.MAX_VALUE.
          lastItemLengthInUnits = (10f / rangedSettingsRepository.getValue(RangedSettingsRepository.SettingType.TEXT_SPEED, languageCode)).toInt()
          when (this) {
            is Item.TextButtons, is Item.ImageButtons -> {
              _items.value = currentItems + this
            }
            else -> {
              _items.value = currentItems + this + Item.TypingBubble
            }
          }
        }
        nextMessage.audio?.let {
          val currentAudio = _currentAudioPlaybackRequest.value
          // For example, with playlist [a] and a new URI b marked append, the playlist becomes [a,
          // b] and continues from the current position. Without append, or with no earlier
          // request, playback restarts with [b].
          if (it.appendToPlayback && currentAudio != null) {
            _currentAudioPlaybackRequest.value = AudioPlaybackRequest(
              playlist = currentAudio.playlist + it.playedAudioUri,
              isContinuedFromCurrentPosition = true
            )
          } else {
            _currentAudioPlaybackRequest.value = AudioPlaybackRequest(
              playlist = listOf(it.playedAudioUri),
              isContinuedFromCurrentPosition = false
            )
          }
        }
      }
      is ChatEvent.EndOfScript -> {
        _items.value = currentItems
        _isEndOfConversationShown.value = true
      }
      is ChatEvent.ChapterNavigation -> loadChapter(nextMessage.chapterName)
    }
  }

  /**
   * Call if a chapter has been selected.
   * The chapter is loaded once the messages queued before it have been shown.
   */
  fun navigatedToChapter(chapterName: String) {
    bufferedMessages.add(ChatEvent.ChapterNavigation(chapterName))
  }

  /**
   * Show a chapter's text.
   */
  private fun loadChapter(chapterName: String) {
    val languageCode = languageCode ?: return

    viewModelScope.launch {
      // show the chapter name as the user's reply
      run {
        val currentItems = _items.value!!.toMutableList()

        currentItems.add(
          Item.RightBubble(text = chapterName.makeFirstCharUppercase())
        )
        currentItems.add(Item.TypingBubble)

        _items.value = currentItems
      }

      // Nodes below the chapter are marked unvisited before the request, so buttonsFrom treats the
      // chapter's buttons as new again. Nodes above it are marked visited.
      if (IS_CHAPTER_REENTRY_ENABLED) {
        visitedMessageTree?.apply {
          unvisitDownward(ChapterNameEquals(chapterName))
          visitUpward(ChapterNameEquals2(chapterName))
        }
      }

      val response =
        chatRepository.detect(
          RequestInput.Text(
            chapterName,
            languageCode = languageCode
          ),
          shouldClearContext = IS_CHAPTER_REENTRY_ENABLED
        )
      // show next labeled event
      val nextEvent = process(response, mergeWithPrevious = false)
      if (nextEvent != null) {
        val nextEventResponse = chatRepository.detect(RequestInput.Event(
          name = nextEvent.name,
          languageCode = languageCode
        ), shouldClearContext = false)
        process(nextEventResponse, mergeWithPrevious = true)
        if (nextEvent.isEndOfScript) {
          bufferedMessages.add(ChatEvent.EndOfScript)
        }
      }
    }
  }

  val isEndOfConversationShown: LiveData<Boolean>
    get() = _isEndOfConversationShown

  /**
   * For user to press a send button, among [Item.TextButtons] and [Item.ImageButtons].
   * If [nextPayload] is given, it is shown without contacting the backend.
   */
  fun pressedButton(text: String, nextPayload: MessagePayload?) {
    val languageCode = languageCode ?: return
    viewModelScope.launch {
      val currentItems = _items.value!!.toMutableList()
      // After dequeue shows buttons, the row is the last item, so removing it replaces the row
      // with the user's chosen text.
      val oldLastItem = currentItems.removeAt(currentItems.size - 1)

      currentItems.add(Item.RightBubble(
        text = text
      ))
      currentItems.add(Item.TypingBubble)
      _items.value = currentItems

      if (nextPayload != null) {
        // The pressed text button is re-queued without its title. If the last item was not text
        // buttons, no buttons follow the payload. With none of them left to answer, the script
        // moves on to the next required event.
        process(nextPayload, (oldLastItem as? Item.TextButtons)?.run {
          // Example: pressing B on a row of A, B and C requeues a row with only A and C. If A and
          // C are both visited, nothing is queued and the next event is fetched instead.
          Item.TextButtons(buttons = buttons.filterNot { it.title == text })
        })?.let { nextEvent ->
          process(chatRepository.detect(RequestInput.Event(
            name = nextEvent.name,
            languageCode = languageCode
          ), shouldClearContext = false), mergeWithPrevious = false)
          if (nextEvent.isEndOfScript) {
            bufferedMessages.add(ChatEvent.EndOfScript)
          }
        }
        return@launch
      }

      // The tree is updated before the request, so visited flags on the reply's buttons reflect
      // this press.
      if (IS_CHAPTER_REENTRY_ENABLED) {
        visitedMessageTree?.run {
          unvisitDownward(ButtonTextEquals(text))
          visitUpward(ButtonTextEquals2(text))
        }
      }

      val textResponse = chatRepository.detect(
        RequestInput.Text(
        text,
        languageCode = languageCode
      ),
        shouldClearContext = false
        )
      val nextEvent = process(textResponse, mergeWithPrevious = false)
      if (nextEvent != null) {
        val nextEventResponse = chatRepository.detect(RequestInput.Event(
          name = nextEvent.name,
          languageCode = languageCode
        ), shouldClearContext = false)
        process(nextEventResponse, mergeWithPrevious = true)
        if (nextEvent.isEndOfScript) {
          bufferedMessages.add(ChatEvent.EndOfScript)
        }
      }
    }
  }

  data class AudioPlaybackRequest(
    val playlist: List<String>,
    val isContinuedFromCurrentPosition: Boolean
  )

  /**
   * A null value counts as not playing.
   */
  fun toggleAudio() {
    _isAudioPlaying.value = !(_isAudioPlaying.value ?: false)
  }

  data class AudioPauseState(
    val playlistItem: Int,
    val position: Long
  )
  /**
   * Set by pausedAudioAt and cleared by resumedAudio. It is not part of State, so it is lost with
   * the process.
   */
  var audioPauseState: AudioPauseState? = null
  fun pausedAudioAt(playlistItem: Int, position: Long) {
    audioPauseState = AudioPauseState(playlistItem, position)
  }
  fun resumedAudio() {
    audioPauseState = null
  }

  /**
   * Queues the payload, followed by the remaining buttons.
   * If none of those buttons can still be answered, nothing is queued and the next required event is returned.
   */
  private fun process(message: MessagePayload, buttonsOverride: Item.TextButtons?): NamedEvent? {
    // A row with nothing left to answer stops the payload from being queued at all.
    if (buttonsOverride != null && !buttonsOverride.isResponseAvailable()) {
      return nextEventRequired()
    }
    val responseItems = processRawMessage(message)
    bufferedMessages.addAll(responseItems.map {
      ChatEvent.Response(it, null)
    })
    if (buttonsOverride != null) {
      // The remaining buttons are queued after the payload's items, so they appear below its text.
      bufferedMessages.add(ChatEvent.Response(buttonsOverride, null))
    }
    return null
  }

  /**
   * Queues the response's items; the response audio goes with the first item.
   * Returns the next required event if the response has no buttons that can still be answered.
   */
  private fun process(response: ChatRepository.ChatResponse, mergeWithPrevious: Boolean): NamedEvent? {
    // A response without data keeps the previous id, so the tree search starts from the last known
    // node.
    lastSeenId = response.data?.id ?: lastSeenId

    val imageUrlStrings = response.data?.images?.map { it.url } ?: listOf()
    val videoUrlStrings = response.data?.videos?.map { it.url } ?: listOf()
    // If two links share a text, toMap keeps the popup of the later one.
    val linkPairs = response.data?.links?.map { it.text to it.popup }?.toMap() ?: mapOf()

    // Buttons with nothing left to answer are dropped, and the method then returns the next
    // required event.
    val buttons = buttonsFrom(response)?.takeIf { it is Item.TextResponder && it.isResponseAvailable() }
    val responseItems = processRawMessage(MessagePayload(
      rawText = response.message.escapeHtml(),
      images = imageUrlStrings,
      videos = videoUrlStrings,
      links = linkPairs
    ))
    // Only the first item carries the response audio. With three items, the first starts or
    // appends playback and the other two have none.
    bufferedMessages.addAll(responseItems.mapIndexed { i, item ->
      ChatEvent.Response(item, audio = response.audioURI?.takeIf { i == 0 }?.let {
        ChatEvent.Response.AudioResponse(
          playedAudioUri = it,
          appendToPlayback = mergeWithPrevious
        )
      })
    })

    if (buttons != null) {
      bufferedMessages.add(ChatEvent.Response(buttons, audio = null))
    }

    return if (buttons != null) null else nextEventRequired()
  }

  private fun buttonsFrom(response: ChatRepository.ChatResponse): Item? {
    val responseButtons = response.data?.buttons
    // A null or empty button list gives no button row.
    if (responseButtons.isNullOrEmpty()) {
      return null
    }

    // Names are lowercased on both sides, so visited checks ignore case.
    val visitedButtonNames =
      visitedMessageTree?.visitedKeyValues(VisitedButtonName.INSTANCE)
      .orEmpty().map { it.lowercase() }

    val buttonNamesThatDoNotAllowReentrantNavigation = emptySet<String>()

    // If any button has an image, the whole row becomes image buttons. Each button in such a row
    // must then have a color and an image name among the three keys, or the !! throws.
    val buttonsItem = if (responseButtons.any { it.image != null }) {
      Item.ImageButtons(
        responseButtons.map {
          Item.ImageButtons.Button(
            url = mapOf(
              "chromosomes" to "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/static%2FiconChromosomes.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
              "conditions" to "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/static%2FiconConditions.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
              "tests" to "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/static%2FiconTests.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
          )[it.image]!!,
            title = it.name,
            hexColor = it.color!!,
            isEnabled = !buttonNamesThatDoNotAllowReentrantNavigation.contains(it.name.lowercase()),
            isVisited = visitedButtonNames.contains(it.name.lowercase())
          )
        }
      )
    } else {
      // The info payload reuses this response's media and links, so media placeholders in a
      // button's info refer to the same lists.
      val imageUrlStrings = response.data?.images?.map { it.url } ?: listOf()
      val videoUrlStrings = response.data?.videos?.map { it.url } ?: listOf()
      val linkPairs = response.data?.links?.map { it.text to it.popup }?.toMap() ?: mapOf()
      Item.TextButtons(responseButtons.map {
        Item.TextButtons.Button(
          title = it.name,
          nextPayload = it.info?.let { MessagePayload(
            rawText = it.escapeHtml(),
            images = imageUrlStrings,
            videos = videoUrlStrings,
            links = linkPairs
          )},
          isEnabled = !buttonNamesThatDoNotAllowReentrantNavigation.contains(it.name.lowercase()),
          isVisited = visitedButtonNames.contains(it.name.lowercase())
        )
      })
    }

    return buttonsItem
  }

  @Parcelize
  data class MessagePayload(
    val rawText: String,
    val images: List<String>,
    val videos: List<String>,
    val links: Map<String, String>
  ) : Parcelable

  private fun processRawMessage(message: MessagePayload): List<Item> {

    // media placeholders such as {i_0} or v_1 refer to the payload's images and videos by index
    val indexedMediaRegex = """\{?(i)_(\d+)\}?|\{?(v)_(\d+)\}?""".toRegex()

    val mediaSplitItems: List<Item> = mutableListOf<Item>().apply run@{
      var currentMessageStart = 0
      while (currentMessageStart < message.rawText.length) {
        val nextIndexedMediaSearchResult = indexedMediaRegex.find(message.rawText,
          startIndex = currentMessageStart
        )
        // Filtering out empty groups leaves three values: the whole match, the letter and the
        // index. Any other count ends the split.
        val nextIndexedMediaMatches = nextIndexedMediaSearchResult?.groupValues?.filterNot { it.isEmpty() }
        if (nextIndexedMediaSearchResult == null || nextIndexedMediaMatches == null || nextIndexedMediaMatches.size != 3) {
          message.rawText.substring(startIndex = currentMessageStart).takeIf { it.isNotEmpty() }?.also {
            add(Item.LeftBubble(it, links = message.links, images = message.images))
          }
          return@run // done with this message
        }

        val nextMessageStart = nextIndexedMediaSearchResult.range.last + 1
        nextIndexedMediaSearchResult.range.first.let {
          message.rawText.substring(startIndex = currentMessageStart, endIndex = it)
        }.takeIf { it.isNotEmpty() }?.also {
          add(Item.LeftBubble(
            text = it,
            links = message.links,
            images = message.images
          ))
        }
        currentMessageStart = nextMessageStart

        // An index past the end of the images or videos list throws IndexOutOfBoundsException.
        val mediaIndex = nextIndexedMediaMatches[2].toInt()
        when (nextIndexedMediaMatches[1]) {
          "i" -> add(Item.Image(url = message.images[mediaIndex]))
          "v" -> add(Item.Video(url = message.videos[mediaIndex]))
        }
      }
    }

    // Split bubbles on every pipe character
    val items = mutableListOf<Item>()
    // Example: "Hello|world{i_1}Bye" with images [a, b] first gives the text "Hello|world", the
    // image b and the text "Bye". The pipe then splits the first text into two bubbles, "Hello"
    // and "world".
    for (item in mediaSplitItems) {
      items.addAll(with (item) {
        if (this is Item.LeftBubble) {
          (text.split("|")
            .filterNot { it.isEmpty() }
            .map { Item.LeftBubble(
              text = it,
              links = message.links,
              images = message.images
            ) })
        } else {
          listOf(item)
        }
      })
    }
    return items
  }

  /**
   * Finds the first unvisited node after the last seen one and returns the event to request for it.
   */
  private fun nextEventRequired(): NamedEvent? {
    // Search starts at the node whose id equals lastSeenId. If the found node has no event, the
    // result is null. A finished tree yields "endPage" marked as the end of the script.
    return visitedMessageTree?.nextUnvisitedFrom {
      id == lastSeenId
    }.let {
      when (it) {
        is VisitedMessageTree.SeekResult.Found ->
          it.value.event?.let { NamedEvent(name = it, isEndOfScript = false) }
        is VisitedMessageTree.SeekResult.Finished ->
          NamedEvent(name = "endPage", isEndOfScript = true)
        else ->
          null
      }
    }
  }


  /**
   * This must run before the process can be killed, because init restores only what was saved
   * here. The queue is copied so later changes do not alter the saved State.
   */
  fun saveState() {
    savedStateHandle.set(SAVED_CONTEXT_KEY, chatRepository.currentDialogFlowContext)
    savedStateHandle.set(
      SAVED_STATE_KEY,
      State(
        languageCode = this.languageCode,
        items = items.value ?: listOf(),
        lastSeenId = lastSeenId,
        bufferedMessages = bufferedMessages.toList(),
        visitedMessageTree = visitedMessageTree
      )
    )
  }
}
