package com.quanoto.iprenatal.data

/**
 * Action result; [acceptedAgreement] tells whether an agreement was accepted.
 */
data class AcceptResult(val acceptedAgreement: Boolean)
