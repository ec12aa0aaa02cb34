/*
 * Immutable value record for one logged event with nine fields. equals and hashCode compare and
 * hash every field, and toString prints all of them. Object fields may be null and are compared
 * null-safely; the byte array is compared by content, not by reference.
 */
package app.core;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final ComplianceBase complianceData;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;
    public final BlobRecord experimentIds;

    /**
     * References are stored as given; the byte array is not copied, so later changes made through
     * the caller's array show up in equals, hashCode and toString.
     */
    public LogEvent(long eventTimeMs, Integer eventCode, ComplianceBase complianceData,  long uptimeMs, byte[] payload, String sourceExtensionJsonProto3, long timezoneOffset, NetworkConnectionInfo networkInfo, BlobRecord experimentIds) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.complianceData = complianceData;
        this.eventUptimeMs = uptimeMs;
        this.sourceExtension = payload;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffset;
        this.networkConnectionInfo = networkInfo;
        this.experimentIds = experimentIds;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LogEventBase)) {
            return false;
        }
        LogEventBase logEventBase = (LogEventBase)object;
        LogEvent other = (LogEvent)logEventBase;
        if (this.eventTimeMs != other.eventTimeMs) return false;
        // A null eventCode equals only another null eventCode; the same pattern holds for every
        // object field below.
        if (this.eventCode == null ? other.eventCode != null : !this.eventCode.equals(other.eventCode)) return false;
        if (this.complianceData == null ? other.complianceData != null : !this.complianceData.equals(other.complianceData)) return false;
        if (this.eventUptimeMs != other.eventUptimeMs) return false;
        byte[] otherExtension = logEventBase instanceof LogEvent ? ((LogEvent)logEventBase).sourceExtension : other.sourceExtension;
        // Arrays.equals compares element by element, and two null arrays count as equal.
        if (!Arrays.equals(this.sourceExtension, otherExtension)) return false;
        if (this.sourceExtensionJsonProto3 == null ? other.sourceExtensionJsonProto3 != null : !this.sourceExtensionJsonProto3.equals(other.sourceExtensionJsonProto3)) return false;
        if (this.timezoneOffsetSeconds != other.timezoneOffsetSeconds) return false;
        if (this.networkConnectionInfo == null ? other.networkConnectionInfo != null : !this.networkConnectionInfo.equals(other.networkConnectionInfo)) return false;
        return this.experimentIds == null ? other.experimentIds == null : this.experimentIds.equals(other.experimentIds);
    }

    @Override
    public final int hashCode() {
        long l = this.eventTimeMs;
        // Folds the 64-bit value into 32 bits by xoring its high and low halves; for example,
        // 0x100000001 becomes 1 ^ 1 = 0.
        int n = (int)(l ^ l >>> 32);
        int n2 = this.eventCode == null ? 0 : this.eventCode.hashCode();
        int n3 = this.complianceData == null ? 0 : this.complianceData.hashCode();
        long l2 = this.eventUptimeMs;
        // Hashing starts from 1000003 ^ eventTimeMs's fold; each later field is mixed in by
        // multiplying the running value by 1000003 and xoring the field's hash, in declaration
        // order. A null field contributes 0.
        int n4 = ((int)(l2 ^ l2 >>> 32) ^ ((n2 ^ (n ^ 1000003) * 1000003) * 1000003 ^ n3) * 1000003) * 1000003 ^ Arrays.hashCode(this.sourceExtension);
        n2 = this.sourceExtensionJsonProto3 == null ? 0 : this.sourceExtensionJsonProto3.hashCode();
        long l3 = this.timezoneOffsetSeconds;
        n3 = this.networkConnectionInfo == null ? 0 : this.networkConnectionInfo.hashCode();
        // The array hash and the JSON string hash are folded in here, before
        // timezoneOffsetSeconds, which keeps the field order used above.
        n2 = (n4 * 1000003 ^ n2) * 1000003;
        int n5 = (int)(l3 ^ l3 >>> 32);
        int n6 = this.experimentIds == null ? 0 : this.experimentIds.hashCode();
        // The last three fields are mixed in: timezone offset, network info, then experiment ids.
        return ((n2 ^ n5) * 1000003 ^ n3) * 1000003 ^ n6;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LogEvent{eventTimeMs=");
        stringBuilder.append(this.eventTimeMs);
        stringBuilder.append(", eventCode=");
        stringBuilder.append(this.eventCode);
        stringBuilder.append(", complianceData=");
        stringBuilder.append((Object)this.complianceData);
        stringBuilder.append(", eventUptimeMs=");
        stringBuilder.append(this.eventUptimeMs);
        stringBuilder.append(", sourceExtension=");
        // Arrays.toString prints the bytes as a bracketed list, or the word null for a null array.
        stringBuilder.append(Arrays.toString(this.sourceExtension));
        stringBuilder.append(", sourceExtensionJsonProto3=");
        stringBuilder.append(this.sourceExtensionJsonProto3);
        stringBuilder.append(", timezoneOffsetSeconds=");
        stringBuilder.append(this.timezoneOffsetSeconds);
        stringBuilder.append(", networkConnectionInfo=");
        stringBuilder.append(this.networkConnectionInfo != null ? this.networkConnectionInfo.toString() : "null");
        stringBuilder.append(", experimentIds=");
        stringBuilder.append(this.experimentIds != null ? this.experimentIds.toString() : "null");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
