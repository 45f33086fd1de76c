package bl

/**
 * The app graph's legal links entry (AppGraph.createLegalLinks). Nothing reads a member of it yet,
 * so it holds none.
 */
class LegalLinkBuilder
