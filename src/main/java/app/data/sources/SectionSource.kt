/*
 * Narrows SingleSource to EditData; load() returns a Single of it.
 */
package app.data.sources

import app.home2.EditData

interface SectionSource: SingleSource<EditData>
