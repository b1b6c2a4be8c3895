package com.quanoto.iprenatal.data.local

import com.quanoto.iprenatal.data.Country

/**
 * Represents a single step in the onboarding flow.
 * Different screens handle different onboarding steps by checking the type of [OnboardingStep].
 */
sealed class OnboardingStep {

    /**
     * The screen (i.e. the visual component to show the user) that is meant to handle this step.
     */
    abstract val responsibleScreen: ResponsibleScreen

    /**
     * Step that requires the user to select a country.
     */
    object SelectCountry : OnboardingStep() {
        /**
         * SelectCountry and SelectLanguage both route to SELECT, so that screen must tell them
         * apart by step type.
         */
        override val responsibleScreen: ResponsibleScreen
            get() = ResponsibleScreen.SELECT
    }

    /**
     * Step that makes the user choose one of the given [com.quanoto.iprenatal.data.Country.Language] options.
     */
    data class SelectLanguage(val options: List<Country.Language>) : OnboardingStep() {
        override val responsibleScreen: ResponsibleScreen
            get() = ResponsibleScreen.SELECT
    }

    /**
     * Step that presents the terms and conditions document to the user.
     */
    data class AcceptTermsAndConditions(
        override val documentName: String,
        override val languageCode: String
    ) : OnboardingStep(), DocumentProvider, LanguageCodeProvider {

        /**
         * This shares ACCEPT with AcceptPrivacyPolicy. The screen gets the PDF through
         * DocumentProvider rather than from this class.
         */
        override val responsibleScreen: ResponsibleScreen
            get() = ResponsibleScreen.ACCEPT

        companion object {
            /**
             * This is a companion constant shared by all instances. It is separate from
             * documentName.
             */
            val fileNameTemplate = "Terms-and-Conditions-%1.pdf"
        }
    }

    /**
     * Step that presents the privacy policy document to the user.
     */
    data class AcceptPrivacyPolicy(
        override val documentName: String,
        override val languageCode: String
    ) : OnboardingStep(), DocumentProvider, LanguageCodeProvider {

        override val responsibleScreen: ResponsibleScreen
            get() = ResponsibleScreen.ACCEPT

        companion object {
            val fileNameTemplate = "Privacy-Policy-%1.pdf"
        }
    }

    /**
     * Step that presents app usage information to the user as a list of pages.
     */
    data class Tutorial(
        override val pages: List<TutorialPage>,
        override val languageCode: String
    ) : OnboardingStep(), PagesProvider, LanguageCodeProvider {
        /**
         * The pages are supplied per step, so a step may carry a list other than
         * TutorialPage.defaultPages.
         */
        override val responsibleScreen: ResponsibleScreen
            get() = ResponsibleScreen.LEARN
    }

    /**
     * Step that signals the end of the onboarding flow.
     */
    data class Done(
        override val languageCode: String,
        val termsAndConditionsFileName: String,
        val privacyPolicyFileName: String
    ) : OnboardingStep(), LanguageCodeProvider {
        /**
         * Reaching CHAT ends onboarding. The step keeps both document file names for use after the
         * accept steps are gone.
         */
        override val responsibleScreen: ResponsibleScreen
            get() = ResponsibleScreen.CHAT
    }

    /**
     * The screens that present the onboarding steps to the user.
     */
    enum class ResponsibleScreen { SELECT, ACCEPT, LEARN, CHAT }

    /**
     * Includes a string that represents a PDF document.
     */
    interface DocumentProvider {
        /**
         * The PDF file name.
         */
        val documentName: String
    }

    /**
     * Includes a list of tutorial pages to be presented as part of the onboarding flow.
     */
    interface PagesProvider {
        /**
         * The pages to be presented during [Tutorial] step of the onboarding.
         */
        val pages: List<TutorialPage>
    }

    /**
     * Includes the language code of the step.
     */
    interface LanguageCodeProvider {
        /**
         * Only steps after language selection implement this. SelectCountry and SelectLanguage
         * have no language yet.
         */
        val languageCode: String
    }
}
