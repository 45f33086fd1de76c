/*
 * Turns an Apollo ResponseReader into an AlertBannersData tree, reading homepage, its banners and
 * each banner's data entries by index into each class's RESPONSE_FIELDS. Required values are
 * force-unwrapped, so a null throws; the two lists may be null and are otherwise copied into
 * ArrayList.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMapper

class AlertBannersMapper : ResponseFieldMapper<AlertBannersQuery.AlertBannersData> {
  override fun map(reader: ResponseReader): AlertBannersQuery.AlertBannersData {
    return AlertBannersQuery.AlertBannersData(reader.readObject<AlertBannersQuery.Homepage>(AlertBannersQuery.AlertBannersData.RESPONSE_FIELDS[0]) { homepage ->
      AlertBannersQuery.Homepage(homepage.readString(AlertBannersQuery.Homepage.RESPONSE_FIELDS[0])!!,
        homepage.readList<AlertBannersQuery.DynamicAlertBanner>(AlertBannersQuery.Homepage.RESPONSE_FIELDS[1]) { item ->
          item.readObject<AlertBannersQuery.DynamicAlertBanner> { banner ->
            val fields = AlertBannersQuery.DynamicAlertBanner.RESPONSE_FIELDS
            // Position comes from fields[2] but is passed first: the field array is ordered
            // __typename, type, position, data, while the constructor takes position, __typename,
            // type, data.
            AlertBannersQuery.DynamicAlertBanner(banner.readInt(fields[2])!!, banner.readString(fields[0])!!, banner.readString(fields[1])!!,
              banner.readList<AlertBannersQuery.AlertBannerData>(fields[3]) { dataItem ->
                dataItem.readObject<AlertBannersQuery.AlertBannerData> {
                  val dataFields = AlertBannersQuery.AlertBannerData.RESPONSE_FIELDS
                  AlertBannersQuery.AlertBannerData(it.readString(dataFields[0])!!, it.readString(dataFields[1])!!, it.readString(dataFields[2])!!,
                    it.readString(dataFields[3])!!, it.readString(dataFields[4])!!)
                }
              }?.let { ArrayList(it) })
          }
        }?.let { ArrayList(it) })
    }!!)
  }
}
