package app.graphql

class AlertBannersMapper : u4.h_2<AlertBannersQuery.AlertBannersData> {
  /**
   * The !! throws if the reader returns no homepage, which is consistent with the field being
   * declared non-null.
   */
  override fun a(reader: j5.a_2): AlertBannersQuery.AlertBannersData {
    return AlertBannersQuery.AlertBannersData(reader.f<AlertBannersQuery.Homepage>(AlertBannersQuery.AlertBannersData.RESPONSE_FIELDS[0], FieldReaderDispatcher(0))!!)
  }
}
