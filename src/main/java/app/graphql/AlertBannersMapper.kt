package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMapper

class AlertBannersMapper : ResponseFieldMapper<AlertBannersQuery.AlertBannersData> {
  /**
   * The !! throws if the reader returns no homepage, which is consistent with the field being
   * declared non-null.
   */
  override fun map(reader: ResponseReader): AlertBannersQuery.AlertBannersData {
    return AlertBannersQuery.AlertBannersData(reader.readObject<AlertBannersQuery.Homepage>(AlertBannersQuery.AlertBannersData.RESPONSE_FIELDS[0], FieldReaderDispatcher(0))!!)
  }
}
