/*
 * Sends a user's text or event to the Dialogflow detect-intent API and turns the reply into a
 * ChatResponse holding the fulfilment text, the first custom payload's data and the URI of the
 * stored reply audio. detect is the entry point: it fetches an OAuth token, builds a
 * SessionsClient for that one call, and builds the query and the speech settings from the
 * RequestInput and RangedSettingsRepository. It also sends the contexts kept in
 * currentDialogFlowContext. Each reply's output contexts replace that field, so consecutive calls
 * carry on one conversation until a caller passes shouldClearContext.
 */
package com.quanoto.iprenatal.repository

import com.google.auth.oauth2.AccessToken
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.dialogflow.v2.Context
import com.google.cloud.dialogflow.v2.DetectIntentRequest
import com.google.cloud.dialogflow.v2.EventInput
import com.google.cloud.dialogflow.v2.Intent
import com.google.cloud.dialogflow.v2.OutputAudioConfig
import com.google.cloud.dialogflow.v2.OutputAudioEncoding
import com.google.cloud.dialogflow.v2.QueryInput
import com.google.cloud.dialogflow.v2.QueryParameters
import com.google.cloud.dialogflow.v2.SessionName
import com.google.cloud.dialogflow.v2.SessionsClient
import com.google.cloud.dialogflow.v2.SessionsSettings
import com.google.cloud.dialogflow.v2.SynthesizeSpeechConfig
import com.google.cloud.dialogflow.v2.TextInput
import com.google.cloud.dialogflow.v2.VoiceSelectionParams
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.protobuf.util.JsonFormat
import com.google.api.gax.core.FixedCredentialsProvider
import com.quanoto.iprenatal.data.Message
import com.quanoto.iprenatal.data.Token
import com.quanoto.iprenatal.utli.escapeHtml
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatRepository @Inject constructor(
    private val authRepository: AuthRepository,
    private val blobRepository: BlobRepository,
    private val gson: Gson,
    private val rangedSettingsRepository: RangedSettingsRepository
) {
    /**
     * One query for Dialogflow, either free text or a named event; its languageCode sets both the
     * query language and the voice settings.
     */
    sealed class RequestInput {
        abstract val languageCode: String

        data class Text(val value: String, override val languageCode: String) : RequestInput() {
            override fun toString() = "${this::class.java.simpleName}[$languageCode] $value"
        }

        data class Event(val name: String, override val languageCode: String) : RequestInput() {
            override fun toString() = "${this::class.java.simpleName}[$languageCode] $name"
        }
    }

    data class ChatResponse(val message: String, val data: Message.Payload.Data?, val audioURI: String?) {
        override fun toString(): String {
            // Each button name is cut to 8 characters and trimmed, e.g. buttons "Yes please" and
            // "No" give "[Yes plea.. ,No.. ]". An empty list gives "[]", and null data or buttons
            // give "No buttons".
            val buttonsList = data?.buttons?.map { "${it.name.take(8).trimEnd()}.. " }
                ?.joinToString(",", "[", "]")
                ?: "No buttons"

            // The message is HTML-escaped before it is cut to 25 characters, and only the last 8
            // characters of the audio URI are shown.
            return "${message.escapeHtml().take(25)}.. $buttonsList Audio: ${audioURI?.takeLast(8) ?: "None"}"
        }
    }

    /**
     * Null before the first call and after a clear; otherwise it holds the output contexts of the
     * latest reply, which the next request sends back.
     */
    var currentDialogFlowContext: List<Context>? = null

    suspend fun detect(input: RequestInput, shouldClearContext: Boolean): ChatResponse {
        // The field is cleared before the request is built, so this request goes out with no
        // contexts.
        if (shouldClearContext) {
            currentDialogFlowContext = null
        }

        return withContext(Dispatchers.IO) {
            val oauthToken = authRepository.getOAuthToken()
            val client = SessionsClient.create(sessionsSettings(oauthToken))
            val outputConfig = outputAudioConfig(input)
            // The project id and sessionId are fixed, so every call uses the same session name.
            val sessionName = SessionName.of("your-gcp-project-id", sessionId)

            val request = DetectIntentRequest.newBuilder()
                .setQueryInput(dialogFlowQueryInput(input))
                .setOutputAudioConfig(outputConfig)
                .setSession(sessionName.toString())
                .setQueryParams(
                    QueryParameters.newBuilder()
                        .addAllContexts(currentDialogFlowContext ?: emptyList())
                        .build()
                )
                .build()

            // Each call builds its own client, so its channel and threads are released here.
            val response = try { client.detectIntent(request) } finally { client.close() }

            // Replaced even when the reply has no contexts, so an empty list then goes out on the
            // next call.
            currentDialogFlowContext = response.queryResult.outputContextsList

            val message = response.queryResult.fulfillmentText

            // Only the first fulfilment message of type PAYLOAD is used; any later payloads are
            // ignored.
            val firstPayloadRaw = response.queryResult.fulfillmentMessagesList.firstOrNull {
                it.messageCase == Intent.Message.MessageCase.PAYLOAD
            }?.let {
                // The protobuf message is printed as JSON so that Gson can map it onto the app's
                // Message class.
                JsonFormat.printer().print(it)
            }

            val firstPayload = firstPayloadRaw?.let {
                // This yields null when there is no payload, or when the parsed Message has no
                // payload or data, or an empty data list.
                gson.fromJson<Message>(firstPayloadRaw, object : TypeToken<Message>() {}.type)?.payload?.data?.firstOrNull()
            }
            // The synthesized audio bytes are stored with the ".ogg" extension, which matches the
            // OGG_OPUS encoding requested in outputAudioConfig.
            val audioURI = blobRepository.store(response.outputAudio.toByteArray(), AUDIO_FORMAT_EXTENSION)

            return@withContext ChatResponse(message, firstPayload, audioURI)
        }
    }

    /**
     * This when is an expression over the sealed RequestInput, so a new subclass will not compile
     * until it gets a branch here.
     */
    private fun dialogFlowQueryInput(input: RequestInput) = when (input) {
        is RequestInput.Text ->
            QueryInput.newBuilder()
                .setText(
                    TextInput.newBuilder()
                        .setText(input.value)
                        .setLanguageCode(input.languageCode)
                        .build()
                )
                .build()
        is RequestInput.Event ->
            QueryInput.newBuilder()
                .setEvent(
                    EventInput.newBuilder()
                        .setName(input.name)
                        .setLanguageCode(input.languageCode)
                        .build()
                )
                .build()
    }

    private fun outputAudioConfig(input: RequestInput) =
        OutputAudioConfig.newBuilder()
            .setAudioEncoding(AUDIO_FORMAT)
            .setSynthesizeSpeechConfig(synthesizeSpeechConfig(input))
            .build()

    private fun synthesizeSpeechConfig(input: RequestInput) =
        SynthesizeSpeechConfig.newBuilder().apply {
            // Pitch and speaking rate come from the per-language ranged settings and are converted
            // to Double for the builder.
            pitch = rangedSettingsRepository.getValue(
                RangedSettingsRepository.SettingType.AUDIO_PITCH,
                input.languageCode
            ).toDouble()
            speakingRate =
                rangedSettingsRepository.getValue(
                    RangedSettingsRepository.SettingType.AUDIO_SPEED,
                    input.languageCode
                ).toDouble()

            // Only the languages mapped in voiceNameForLanguageCode get a named voice; for any
            // other language the voice field stays unset.
            voiceNameForLanguageCode(input.languageCode)?.let {
                voice = VoiceSelectionParams.newBuilder()
                    .setName(it)
                    .build()
            }
        }.build()

    private fun voiceNameForLanguageCode(languageCode: String): String? {
        // Codes are matched exactly, so for example "en-GB" or "de-de" get null.
        return when (languageCode) {
            "de-DE" -> "de-DE-Wavenet-C"
            "en-US" -> "en-US-Wavenet-F"
            "en-AU" -> "en-AU-Wavenet-C"
            "it-IT" -> "it-IT-Standard-B"
            else -> null
        }
    }

    /**
     * The access token is wrapped with an expiry of now plus FAKE_TOKEN_VALIDITY_PERIOD, so the
     * client treats it as valid for the whole call.
     */
    private fun sessionsSettings(oauthToken: Token) =
        SessionsSettings.newBuilder()
            // The system property dialogflow.endpoint (host:port) points the client at another
            // server, such as the stand-in in stubs/; unset, the client keeps its own endpoint.
            .apply { System.getProperty("dialogflow.endpoint")?.let { setEndpoint(it) } }
            .setCredentialsProvider(
                FixedCredentialsProvider.create(
                    GoogleCredentials.create(
                        AccessToken(
                            oauthToken.accessToken,
                            Date(Date().time + FAKE_TOKEN_VALIDITY_PERIOD)
                        )
                    )
                )
            )
            .build()

    companion object {
        private val dateFormat = SimpleDateFormat("yyyy-mMM-dd'T'h:mm:ss'Z'", Locale.US)
        private val AUDIO_FORMAT = OutputAudioEncoding.OUTPUT_AUDIO_ENCODING_OGG_OPUS
        private const val AUDIO_FORMAT_EXTENSION = ".ogg"
        private const val sessionId = "001"

        // Roughly 190 years in milliseconds
        const val FAKE_TOKEN_VALIDITY_PERIOD: Long = 6_000_000_000_000
    }
}
