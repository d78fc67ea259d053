package net.melnorex.protocol;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;


public final class PBCalendar {
  public static final class SendCalendarEvent
      extends GeneratedMessageLite<
          SendCalendarEvent, SendCalendarEvent.Builder> implements
      SendCalendarEventOrBuilder {
    private SendCalendarEvent() {
      title_ = "";
      location_ = "";
      description_ = "";
    }

    private int bitField0_;

    public static final int EVENT_ID_FIELD_NUMBER = 1;
    private long eventId_;

    public long getEventId() {
      return eventId_;
    }

    public final void setEventId(long value) {
      eventId_ = value;
    }

    private void clearEventId() {
      eventId_ = 0L;
    }

    public static final int REQUIRES_ACKNOWLEDGE_RECEIPT_ID_FIELD_NUMBER = 2;
    private long requiresAcknowledgeReceiptId_;

    public long getRequiresAcknowledgeReceiptId() {
      return requiresAcknowledgeReceiptId_;
    }

    public final void setRequiresAcknowledgeReceiptId(long value) {
      requiresAcknowledgeReceiptId_ = value;
    }

    private void clearRequiresAcknowledgeReceiptId() {
      requiresAcknowledgeReceiptId_ = 0L;
    }

    public static final int TITLE_FIELD_NUMBER = 3;
    private String title_;

    public String getTitle() {
      return title_;
    }

    public ByteString getTitleBytes() {
      return ByteString.copyFromUtf8(title_);
    }

    public final void setTitle(String value) {
      value.getClass();
      title_ = value;
    }

    private void clearTitle() {
      title_ = getDefaultInstance().getTitle();
    }

    private void setTitleBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      title_ = value.toStringUtf8();
    }

    public static final int IS_ALL_DAY_FIELD_NUMBER = 4;
    private boolean isAllDay_;

    public boolean getIsAllDay() {
      return isAllDay_;
    }

    public final void setIsAllDay(boolean value) {
      isAllDay_ = value;
    }

    private void clearIsAllDay() {
      isAllDay_ = false;
    }

    public static final int START_DATE_FIELD_NUMBER = 5;
    private long startDate_;

    public long getStartDate() {
      return startDate_;
    }

    public final void setStartDate(long value) {
      startDate_ = value;
    }

    private void clearStartDate() {
      startDate_ = 0L;
    }

    public static final int END_DATE_FIELD_NUMBER = 6;
    private long endDate_;

    public long getEndDate() {
      return endDate_;
    }

    public final void setEndDate(long value) {
      endDate_ = value;
    }

    private void clearEndDate() {
      endDate_ = 0L;
    }

    public static final int LOCATION_FIELD_NUMBER = 7;
    private String location_;

    public String getLocation() {
      return location_;
    }

    public ByteString getLocationBytes() {
      return ByteString.copyFromUtf8(location_);
    }

    public final void setLocation(String value) {
      value.getClass();
      location_ = value;
    }

    private void clearLocation() {
      location_ = getDefaultInstance().getLocation();
    }

    private void setLocationBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      location_ = value.toStringUtf8();
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 8;
    private String description_;

    public String getDescription() {
      return description_;
    }

    public ByteString getDescriptionBytes() {
      return ByteString.copyFromUtf8(description_);
    }

    public final void setDescription(String value) {
      value.getClass();
      description_ = value;
    }

    private void clearDescription() {
      description_ = getDefaultInstance().getDescription();
    }

    private void setDescriptionBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      description_ = value.toStringUtf8();
    }

    public static final int MEDIA_FIELD_NUMBER = 9;
    private PBMediaTransfer.Media media_;

    public boolean hasMedia() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    public PBMediaTransfer.Media getMedia() {
      return media_ == null ? PBMediaTransfer.Media.getDefaultInstance() : media_;
    }

    public final void setMedia(PBMediaTransfer.Media value) {
      value.getClass();
      media_ = value;
      bitField0_ |= 0x00000001;
    }

    @SuppressWarnings({"ReferenceEquality"})
    private void mergeMedia(PBMediaTransfer.Media value) {
      value.getClass();
      if (media_ != null &&
          media_ != PBMediaTransfer.Media.getDefaultInstance()) {
        media_ =
            PBMediaTransfer.Media.newBuilder(media_).mergeFrom(value).buildPartial();
      } else {
        media_ = value;
      }
      bitField0_ |= 0x00000001;
    }

    private void clearMedia() {
      media_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static SendCalendarEvent parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SendCalendarEvent parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SendCalendarEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SendCalendarEvent parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SendCalendarEvent parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SendCalendarEvent parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SendCalendarEvent parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SendCalendarEvent parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SendCalendarEvent parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SendCalendarEvent parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SendCalendarEvent parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SendCalendarEvent parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SendCalendarEvent prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SendCalendarEvent, Builder> implements
        SendCalendarEventOrBuilder {
      public Builder(GeneratedMessageLite lite) {
        super((SendCalendarEvent) lite);
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Dispatches on the ordinal of the requested operation.
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 2: {
          Object[] objects = new Object[] {
            "bitField0_",
            "eventId_",
            "requiresAcknowledgeReceiptId_",
            "title_",
            "isAllDay_",
            "startDate_",
            "endDate_",
            "location_",
            "description_",
            "media_",
          };
          String info =
              "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0208" +
              "\u0004\u0007\u0005\u0010\u0006\u0010\u0007\u0208\b\u0208\t\u1009\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 3:
          return new SendCalendarEvent();
        case 4:
          return new Builder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<SendCalendarEvent> parser = PARSER;
          if (parser == null) {
            synchronized (SendCalendarEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SendCalendarEvent>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw null;
      }
    }

    private static final SendCalendarEvent DEFAULT_INSTANCE;
    static {
      SendCalendarEvent defaultInstance = new SendCalendarEvent();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SendCalendarEvent.class, defaultInstance);
    }

    public static SendCalendarEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SendCalendarEvent> PARSER;

    public static Parser<SendCalendarEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SendCalendarEventOrBuilder extends
      MessageLiteOrBuilder {
  }

  public static final class SendCalendarEventResponse
      extends GeneratedMessageLite<
          SendCalendarEventResponse, SendCalendarEventResponse.Builder> implements
      SendCalendarEventResponseOrBuilder {
    private SendCalendarEventResponse() {
    }

    public enum EventAnswer
        implements Internal.EnumLite {
      UNKNOWN(0),
      ACCEPTED(1),
      DECLINED(2),
      UNRECOGNIZED(-1),
      ;

      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
      }

      public static EventAnswer forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return ACCEPTED;
          case 2: return DECLINED;
          default: return null;
        }
      }

      public static final class EventAnswerVerifier implements
          Internal.EnumVerifier {
        @Override
        public final boolean isInRange(int number) {
          return EventAnswer.forNumber(number) != null;
        }
      }

      public final int value;

      private EventAnswer(int value) {
        this.value = value;
      }
    }

    private int bitField0_;

    public static final int EVENT_ID_FIELD_NUMBER = 1;
    private long eventId_;

    public long getEventId() {
      return eventId_;
    }

    private void setEventId(long value) {
      eventId_ = value;
    }

    private void clearEventId() {
      eventId_ = 0L;
    }

    public static final int ANSWER_FIELD_NUMBER = 2;
    private int answer_;

    public int getAnswerValue() {
      return answer_;
    }

    public EventAnswer getAnswer() {
      EventAnswer result = EventAnswer.forNumber(answer_);
      return result == null ? EventAnswer.UNRECOGNIZED : result;
    }

    private void setAnswerValue(int value) {
      answer_ = value;
    }

    private void setAnswer(EventAnswer value) {
      answer_ = value.getNumber();
    }

    private void clearAnswer() {
      answer_ = 0;
    }

    public static final int ERROR_FIELD_NUMBER = 3;
    private PBCommon.Error error_;

    public boolean hasError() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    public PBCommon.Error getError() {
      return error_ == null ? PBCommon.Error.getDefaultInstance() : error_;
    }

    private void setError(PBCommon.Error value) {
      value.getClass();
      error_ = value;
      bitField0_ |= 0x00000001;
    }

    @SuppressWarnings({"ReferenceEquality"})
    private void mergeError(PBCommon.Error value) {
      value.getClass();
      if (error_ != null &&
          error_ != PBCommon.Error.getDefaultInstance()) {
        error_ =
            PBCommon.Error.newBuilder(error_).mergeFrom(value).buildPartial();
      } else {
        error_ = value;
      }
      bitField0_ |= 0x00000001;
    }

    private void clearError() {
      error_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static SendCalendarEventResponse parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SendCalendarEventResponse parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SendCalendarEventResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SendCalendarEventResponse parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SendCalendarEventResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SendCalendarEventResponse parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SendCalendarEventResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SendCalendarEventResponse parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SendCalendarEventResponse parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SendCalendarEventResponse parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SendCalendarEventResponse parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SendCalendarEventResponse parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SendCalendarEventResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SendCalendarEventResponse, Builder> implements
        SendCalendarEventResponseOrBuilder {
      public Builder(GeneratedMessageLite lite) {
        super((SendCalendarEventResponse) lite);
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Dispatches on the ordinal of the requested operation.
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 2: {
          Object[] objects = new Object[] {
            "bitField0_",
            "eventId_",
            "answer_",
            "error_",
          };
          String info =
              "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\f\u0003\u1009" +
              "\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 3:
          return new SendCalendarEventResponse();
        case 4:
          return new Builder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<SendCalendarEventResponse> parser = PARSER;
          if (parser == null) {
            synchronized (SendCalendarEventResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SendCalendarEventResponse>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw null;
      }
    }

    private static final SendCalendarEventResponse DEFAULT_INSTANCE;
    static {
      SendCalendarEventResponse defaultInstance = new SendCalendarEventResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SendCalendarEventResponse.class, defaultInstance);
    }

    public static SendCalendarEventResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SendCalendarEventResponse> PARSER;

    public static Parser<SendCalendarEventResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SendCalendarEventResponseOrBuilder extends
      MessageLiteOrBuilder {
  }

  public static final class CalendarStatuses extends
      GeneratedMessageLite<
          CalendarStatuses, CalendarStatuses.Builder> implements
      CalendarStatusesOrBuilder {
    private CalendarStatuses() {
      status_ = emptyProtobufList();
    }

    public static final class CalendarStatus extends
        GeneratedMessageLite<
            CalendarStatus, CalendarStatus.Builder> implements
        CalendarStatusOrBuilder {
      private CalendarStatus() {
        name_ = "";
        remoteId_ = "";
      }

      public enum CalendarProvider
          implements Internal.EnumLite {
        PROVIDER_UNKNOWN(0),
        PROVIDER_GOOGLE(1),
        PROVIDER_APPLE(2),
        PROVIDER_OUTLOOK(3),
        PROVIDER_YAHOO(4),
        UNRECOGNIZED(-1),
        ;

        @Override
        public final int getNumber() {
          if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
          }
          return value;
        }

        public static CalendarProvider forNumber(int value) {
          switch (value) {
            case 0: return PROVIDER_UNKNOWN;
            case 1: return PROVIDER_GOOGLE;
            case 2: return PROVIDER_APPLE;
            case 3: return PROVIDER_OUTLOOK;
            case 4: return PROVIDER_YAHOO;
            default: return null;
          }
        }

        public static final class CalendarProviderVerifier implements
            Internal.EnumVerifier {
          @Override
          public final boolean isInRange(int number) {
            return CalendarProvider.forNumber(number) != null;
          }
        }

        public final int value;

        private CalendarProvider(int value) {
          this.value = value;
        }
      }

      public enum CalendarState
          implements Internal.EnumLite {
        UNKNOWN(0),
        OK(1),
        FAILED(2),
        WAITING_FOR_ACCEPT(3),
        IN_PROGRESS(4),
        INACTIVE(5),
        TOKENS_EXPIRED(6),
        UNRECOGNIZED(-1),
        ;

        @Override
        public final int getNumber() {
          if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
          }
          return value;
        }

        public static CalendarState forNumber(int value) {
          switch (value) {
            case 0: return UNKNOWN;
            case 1: return OK;
            case 2: return FAILED;
            case 3: return WAITING_FOR_ACCEPT;
            case 4: return IN_PROGRESS;
            case 5: return INACTIVE;
            case 6: return TOKENS_EXPIRED;
            default: return null;
          }
        }

        public static final class CalendarStateVerifier implements
            Internal.EnumVerifier {
          @Override
          public final boolean isInRange(int number) {
            return CalendarState.forNumber(number) != null;
          }
        }

        public final int value;

        private CalendarState(int value) {
          this.value = value;
        }
      }

      private int bitField0_;

      public static final int CALENDAR_ID_FIELD_NUMBER = 1;
      private long calendarId_;

      public long getCalendarId() {
        return calendarId_;
      }

      private void setCalendarId(long value) {
        calendarId_ = value;
      }

      private void clearCalendarId() {
        calendarId_ = 0L;
      }

      public static final int STATE_FIELD_NUMBER = 2;
      private int state_;

      public int getStateValue() {
        return state_;
      }

      public CalendarState getState() {
        CalendarState result = CalendarState.forNumber(state_);
        return result == null ? CalendarState.UNRECOGNIZED : result;
      }

      private void setStateValue(int value) {
        state_ = value;
      }

      private void setState(CalendarState value) {
        state_ = value.getNumber();
      }

      private void clearState() {
        state_ = 0;
      }

      public static final int ERROR_FIELD_NUMBER = 3;
      private PBCommon.Error error_;

      public boolean hasError() {
        return ((bitField0_ & 0x00000001) != 0);
      }

      public PBCommon.Error getError() {
        return error_ == null ? PBCommon.Error.getDefaultInstance() : error_;
      }

      private void setError(PBCommon.Error value) {
        value.getClass();
        error_ = value;
        bitField0_ |= 0x00000001;
      }

      @SuppressWarnings({"ReferenceEquality"})
      private void mergeError(PBCommon.Error value) {
        value.getClass();
        if (error_ != null &&
            error_ != PBCommon.Error.getDefaultInstance()) {
          error_ =
              PBCommon.Error.newBuilder(error_).mergeFrom(value).buildPartial();
        } else {
          error_ = value;
        }
        bitField0_ |= 0x00000001;
      }

      private void clearError() {
        error_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
      }

      public static final int LAST_SYNC_FIELD_NUMBER = 4;
      private long lastSync_;

      public long getLastSync() {
        return lastSync_;
      }

      private void setLastSync(long value) {
        lastSync_ = value;
      }

      private void clearLastSync() {
        lastSync_ = 0L;
      }

      public static final int PROVIDER_FIELD_NUMBER = 5;
      private int provider_;

      public int getProviderValue() {
        return provider_;
      }

      public CalendarProvider getProvider() {
        CalendarProvider result = CalendarProvider.forNumber(provider_);
        return result == null ? CalendarProvider.UNRECOGNIZED : result;
      }

      private void setProviderValue(int value) {
        provider_ = value;
      }

      private void setProvider(CalendarProvider value) {
        provider_ = value.getNumber();
      }

      private void clearProvider() {
        provider_ = 0;
      }

      public static final int SOURCE_FIELD_NUMBER = 6;
      private int source_;

      public int getSourceValue() {
        return source_;
      }

      public CalendarSource getSource() {
        CalendarSource result = CalendarSource.forNumber(source_);
        return result == null ? CalendarSource.UNRECOGNIZED : result;
      }

      private void setSourceValue(int value) {
        source_ = value;
      }

      private void setSource(CalendarSource value) {
        source_ = value.getNumber();
      }

      private void clearSource() {
        source_ = 0;
      }

      public static final int COLOR_FIELD_NUMBER = 7;
      private int color_;

      public int getColor() {
        return color_;
      }

      private void setColor(int value) {
        color_ = value;
      }

      private void clearColor() {
        color_ = 0;
      }

      public static final int NAME_FIELD_NUMBER = 8;
      private String name_;

      public String getName() {
        return name_;
      }

      public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
      }

      private void setName(String value) {
        value.getClass();
        name_ = value;
      }

      private void clearName() {
        name_ = getDefaultInstance().getName();
      }

      private void setNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();
      }

      public static final int REMOTE_ID_FIELD_NUMBER = 9;
      private String remoteId_;

      public String getRemoteId() {
        return remoteId_;
      }

      public ByteString getRemoteIdBytes() {
        return ByteString.copyFromUtf8(remoteId_);
      }

      private void setRemoteId(String value) {
        value.getClass();
        remoteId_ = value;
      }

      private void clearRemoteId() {
        remoteId_ = getDefaultInstance().getRemoteId();
      }

      private void setRemoteIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        remoteId_ = value.toStringUtf8();
      }

      public static CalendarStatus parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarStatus parseFrom(
          ByteString data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CalendarStatus parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarStatus parseFrom(
          byte[] data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CalendarStatus parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarStatus parseFrom(
          InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarStatus parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarStatus parseDelimitedFrom(
          InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarStatus parseFrom(CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarStatus parseFrom(
          CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarStatus parseFrom(ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarStatus parseFrom(
          ByteBuffer data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(CalendarStatus prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<
            CalendarStatus, Builder> implements
          CalendarStatusOrBuilder {
        public Builder(GeneratedMessageLite lite) {
          super((CalendarStatus) lite);
        }
      }

      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
          case 0:
            return (byte) 1;
          case 2: {
            Object[] objects = new Object[] {
              "bitField0_",
              "calendarId_",
              "state_",
              "error_",
              "lastSync_",
              "provider_",
              "source_",
              "color_",
              "name_",
              "remoteId_",
            };
            String info =
                "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u0010\u0002\f\u0003\u1009" +
                "\u0000\u0004\u0002\u0005\f\u0006\f\u0007\u0004\b\u0208\t\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case 3:
            return new CalendarStatus();
          case 4:
            return new Builder(DEFAULT_INSTANCE);
          case 5:
            return DEFAULT_INSTANCE;
          case 6: {
            Parser<CalendarStatus> parser = PARSER;
            if (parser == null) {
              synchronized (CalendarStatus.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<CalendarStatus>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          default:
            throw null;
        }
      }

      private static final CalendarStatus DEFAULT_INSTANCE;
      static {
        CalendarStatus defaultInstance = new CalendarStatus();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          CalendarStatus.class, defaultInstance);
      }

      public static CalendarStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<CalendarStatus> PARSER;

      public static Parser<CalendarStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface CalendarStatusOrBuilder extends
        MessageLiteOrBuilder {
    }

    public static final int STATUS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<CalendarStatus> status_;

    public List<CalendarStatus> getStatusList() {
      return status_;
    }

    public List<? extends CalendarStatusOrBuilder>
        getStatusOrBuilderList() {
      return status_;
    }

    public int getStatusCount() {
      return status_.size();
    }

    public CalendarStatus getStatus(int index) {
      return status_.get(index);
    }

    public CalendarStatusOrBuilder getStatusOrBuilder(
        int index) {
      return status_.get(index);
    }

    private void ensureStatusIsMutable() {
      Internal.ProtobufList<CalendarStatus> tmp = status_;
      if (!tmp.isModifiable()) {
        status_ =
            GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    private void setStatus(
        int index, CalendarStatus value) {
      value.getClass();
      ensureStatusIsMutable();
      status_.set(index, value);
    }

    private void addStatus(CalendarStatus value) {
      value.getClass();
      ensureStatusIsMutable();
      status_.add(value);
    }

    private void addStatus(
        int index, CalendarStatus value) {
      value.getClass();
      ensureStatusIsMutable();
      status_.add(index, value);
    }

    private void addAllStatus(
        Iterable<? extends CalendarStatus> values) {
      ensureStatusIsMutable();
      AbstractMessageLite.addAll(
          values, status_);
    }

    private void removeStatus(int index) {
      ensureStatusIsMutable();
      status_.remove(index);
    }

    private void clearStatus() {
      status_ = emptyProtobufList();
    }

    public static final int MAX_CALENDAR_COUNT_FIELD_NUMBER = 2;
    private int maxCalendarCount_;

    public int getMaxCalendarCount() {
      return maxCalendarCount_;
    }

    private void setMaxCalendarCount(int value) {
      maxCalendarCount_ = value;
    }

    private void clearMaxCalendarCount() {
      maxCalendarCount_ = 0;
    }

    public static final int CURRENT_CALENDAR_COUNT_FIELD_NUMBER = 3;
    private int currentCalendarCount_;

    public int getCurrentCalendarCount() {
      return currentCalendarCount_;
    }

    private void setCurrentCalendarCount(int value) {
      currentCalendarCount_ = value;
    }

    private void clearCurrentCalendarCount() {
      currentCalendarCount_ = 0;
    }

    public static final int AVAILABLE_CALENDAR_SLOTS_FIELD_NUMBER = 4;
    private int availableCalendarSlots_;

    public int getAvailableCalendarSlots() {
      return availableCalendarSlots_;
    }

    private void setAvailableCalendarSlots(int value) {
      availableCalendarSlots_ = value;
    }

    private void clearAvailableCalendarSlots() {
      availableCalendarSlots_ = 0;
    }

    public static CalendarStatuses parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarStatuses parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CalendarStatuses parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarStatuses parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CalendarStatuses parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarStatuses parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarStatuses parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarStatuses parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarStatuses parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarStatuses parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarStatuses parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarStatuses parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CalendarStatuses prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          CalendarStatuses, Builder> implements
        CalendarStatusesOrBuilder {
      public Builder(GeneratedMessageLite lite) {
        super((CalendarStatuses) lite);
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Dispatches on the ordinal of the requested operation.
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 2: {
          Object[] objects = new Object[] {
            "status_",
            CalendarStatus.class,
            "maxCalendarCount_",
            "currentCalendarCount_",
            "availableCalendarSlots_",
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u001b\u0002\u000f" +
              "\u0003\u000f\u0004\u000f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 3:
          return new CalendarStatuses();
        case 4:
          return new Builder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<CalendarStatuses> parser = PARSER;
          if (parser == null) {
            synchronized (CalendarStatuses.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CalendarStatuses>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw null;
      }
    }

    private static final CalendarStatuses DEFAULT_INSTANCE;
    static {
      CalendarStatuses defaultInstance = new CalendarStatuses();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        CalendarStatuses.class, defaultInstance);
    }

    public static CalendarStatuses getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CalendarStatuses> PARSER;

    public static Parser<CalendarStatuses> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface CalendarStatusesOrBuilder extends
      MessageLiteOrBuilder {
  }

  public static final class CalendarGetStatus extends
      GeneratedMessageLite<
          CalendarGetStatus, CalendarGetStatus.Builder> implements
      CalendarGetStatusOrBuilder {
    private CalendarGetStatus() {
    }
    public static CalendarGetStatus parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarGetStatus parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CalendarGetStatus parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarGetStatus parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CalendarGetStatus parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarGetStatus parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarGetStatus parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarGetStatus parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarGetStatus parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarGetStatus parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarGetStatus parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarGetStatus parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CalendarGetStatus prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          CalendarGetStatus, Builder> implements
        CalendarGetStatusOrBuilder {
      public Builder(GeneratedMessageLite lite) {
        super((CalendarGetStatus) lite);
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Dispatches on the ordinal of the requested operation.
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 2: {
          String info =
              "\u0000\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, null);
        }
        case 3:
          return new CalendarGetStatus();
        case 4:
          return new Builder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<CalendarGetStatus> parser = PARSER;
          if (parser == null) {
            synchronized (CalendarGetStatus.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CalendarGetStatus>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw null;
      }
    }

    private static final CalendarGetStatus DEFAULT_INSTANCE;
    static {
      CalendarGetStatus defaultInstance = new CalendarGetStatus();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        CalendarGetStatus.class, defaultInstance);
    }

    public static CalendarGetStatus getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CalendarGetStatus> PARSER;

    public static Parser<CalendarGetStatus> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface CalendarGetStatusOrBuilder extends
      MessageLiteOrBuilder {
  }

  public static final class CalendarRemove extends
      GeneratedMessageLite<
          CalendarRemove, CalendarRemove.Builder> implements
      CalendarRemoveOrBuilder {
    private CalendarRemove() {
    }
    public static final int CALENDAR_ID_FIELD_NUMBER = 1;
    private long calendarId_;

    public long getCalendarId() {
      return calendarId_;
    }

    public final void setCalendarId(long value) {
      calendarId_ = value;
    }

    private void clearCalendarId() {
      calendarId_ = 0L;
    }

    public static final int REQUIRES_ACKNOWLEDGE_RECEIPT_ID_FIELD_NUMBER = 2;
    private long requiresAcknowledgeReceiptId_;

    public long getRequiresAcknowledgeReceiptId() {
      return requiresAcknowledgeReceiptId_;
    }

    public final void setRequiresAcknowledgeReceiptId(long value) {
      requiresAcknowledgeReceiptId_ = value;
    }

    private void clearRequiresAcknowledgeReceiptId() {
      requiresAcknowledgeReceiptId_ = 0L;
    }

    public static CalendarRemove parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarRemove parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CalendarRemove parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarRemove parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CalendarRemove parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarRemove parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarRemove parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarRemove parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarRemove parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarRemove parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarRemove parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarRemove parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CalendarRemove prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          CalendarRemove, Builder> implements
        CalendarRemoveOrBuilder {
      public Builder(GeneratedMessageLite lite) {
        super((CalendarRemove) lite);
      }

        public final Builder setCalendarId(long value) {
            copyOnWrite();
            ((CalendarRemove) this.instance).setCalendarId(value);
            return this;
        }

        public final Builder setRequiresAcknowledgeReceiptId(long value) {
            copyOnWrite();
            ((CalendarRemove) this.instance).setRequiresAcknowledgeReceiptId(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Dispatches on the ordinal of the requested operation.
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 2: {
          Object[] objects = new Object[] {
            "calendarId_",
            "requiresAcknowledgeReceiptId_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0010\u0002\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 3:
          return new CalendarRemove();
        case 4:
          return new Builder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<CalendarRemove> parser = PARSER;
          if (parser == null) {
            synchronized (CalendarRemove.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CalendarRemove>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw null;
      }
    }

    private static final CalendarRemove DEFAULT_INSTANCE;
    static {
      CalendarRemove defaultInstance = new CalendarRemove();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        CalendarRemove.class, defaultInstance);
    }

    public static CalendarRemove getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CalendarRemove> PARSER;

    public static Parser<CalendarRemove> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface CalendarRemoveOrBuilder extends
      MessageLiteOrBuilder {
  }

  public static final class CalendarSyncNow extends
      GeneratedMessageLite<
          CalendarSyncNow, CalendarSyncNow.Builder> implements
      CalendarSyncNowOrBuilder {
    private CalendarSyncNow() {
    }
    public static final int CALENDAR_ID_FIELD_NUMBER = 1;
    private long calendarId_;

    public long getCalendarId() {
      return calendarId_;
    }

    public final void setCalendarId(long value) {
      calendarId_ = value;
    }

    private void clearCalendarId() {
      calendarId_ = 0L;
    }

    public static CalendarSyncNow parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarSyncNow parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CalendarSyncNow parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarSyncNow parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CalendarSyncNow parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarSyncNow parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarSyncNow parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarSyncNow parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarSyncNow parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarSyncNow parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarSyncNow parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarSyncNow parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CalendarSyncNow prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          CalendarSyncNow, Builder> implements
        CalendarSyncNowOrBuilder {
      public Builder(GeneratedMessageLite lite) {
        super((CalendarSyncNow) lite);
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Dispatches on the ordinal of the requested operation.
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 2: {
          Object[] objects = new Object[] {
            "calendarId_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0010";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 3:
          return new CalendarSyncNow();
        case 4:
          return new Builder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<CalendarSyncNow> parser = PARSER;
          if (parser == null) {
            synchronized (CalendarSyncNow.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CalendarSyncNow>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw null;
      }
    }

    private static final CalendarSyncNow DEFAULT_INSTANCE;
    static {
      CalendarSyncNow defaultInstance = new CalendarSyncNow();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        CalendarSyncNow.class, defaultInstance);
    }

    public static CalendarSyncNow getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CalendarSyncNow> PARSER;

    public static Parser<CalendarSyncNow> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface CalendarSyncNowOrBuilder extends
      MessageLiteOrBuilder {
  }

  public static final class CalendarInitiateResponse extends
      GeneratedMessageLite<
          CalendarInitiateResponse, CalendarInitiateResponse.Builder> implements
      CalendarInitiateResponseOrBuilder {
    private CalendarInitiateResponse() {
      responseEntry_ = emptyProtobufList();
    }

    public static final class CalendarInitiateResponseEntry extends
        GeneratedMessageLite<
            CalendarInitiateResponseEntry, CalendarInitiateResponseEntry.Builder> implements
        CalendarInitiateResponseEntryOrBuilder {
      private CalendarInitiateResponseEntry() {
        remoteCalendarId_ = "";
      }

      private int bitField0_;

      public static final int CALENDAR_ID_FIELD_NUMBER = 1;
      private long calendarId_;

      public long getCalendarId() {
        return calendarId_;
      }

      private void setCalendarId(long value) {
        calendarId_ = value;
      }

      private void clearCalendarId() {
        calendarId_ = 0L;
      }

      public static final int REMOTE_CALENDAR_ID_FIELD_NUMBER = 2;
      private String remoteCalendarId_;

      public String getRemoteCalendarId() {
        return remoteCalendarId_;
      }

      public ByteString getRemoteCalendarIdBytes() {
        return ByteString.copyFromUtf8(remoteCalendarId_);
      }

      private void setRemoteCalendarId(String value) {
        value.getClass();
        remoteCalendarId_ = value;
      }

      private void clearRemoteCalendarId() {
        remoteCalendarId_ = getDefaultInstance().getRemoteCalendarId();
      }

      private void setRemoteCalendarIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        remoteCalendarId_ = value.toStringUtf8();
      }

      public static final int ERROR_FIELD_NUMBER = 3;
      private PBCommon.Error error_;

      public boolean hasError() {
        return ((bitField0_ & 0x00000001) != 0);
      }

      public PBCommon.Error getError() {
        return error_ == null ? PBCommon.Error.getDefaultInstance() : error_;
      }

      private void setError(PBCommon.Error value) {
        value.getClass();
        error_ = value;
        bitField0_ |= 0x00000001;
      }

      @SuppressWarnings({"ReferenceEquality"})
      private void mergeError(PBCommon.Error value) {
        value.getClass();
        if (error_ != null &&
            error_ != PBCommon.Error.getDefaultInstance()) {
          error_ =
              PBCommon.Error.newBuilder(error_).mergeFrom(value).buildPartial();
        } else {
          error_ = value;
        }
        bitField0_ |= 0x00000001;
      }

      private void clearError() {
        error_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
      }

      public static CalendarInitiateResponseEntry parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarInitiateResponseEntry parseFrom(
          ByteString data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CalendarInitiateResponseEntry parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarInitiateResponseEntry parseFrom(
          byte[] data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CalendarInitiateResponseEntry parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarInitiateResponseEntry parseFrom(
          InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarInitiateResponseEntry parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarInitiateResponseEntry parseDelimitedFrom(
          InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarInitiateResponseEntry parseFrom(CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarInitiateResponseEntry parseFrom(
          CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarInitiateResponseEntry parseFrom(ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarInitiateResponseEntry parseFrom(
          ByteBuffer data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(CalendarInitiateResponseEntry prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<
            CalendarInitiateResponseEntry, Builder> implements
          CalendarInitiateResponseEntryOrBuilder {
        public Builder(GeneratedMessageLite lite) {
          super((CalendarInitiateResponseEntry) lite);
        }
      }

      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
          case 0:
            return (byte) 1;
          case 2: {
            Object[] objects = new Object[] {
              "bitField0_",
              "calendarId_",
              "remoteCalendarId_",
              "error_",
            };
            String info =
                "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0010\u0002\u0208" +
                "\u0003\u1009\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case 3:
            return new CalendarInitiateResponseEntry();
          case 4:
            return new Builder(DEFAULT_INSTANCE);
          case 5:
            return DEFAULT_INSTANCE;
          case 6: {
            Parser<CalendarInitiateResponseEntry> parser = PARSER;
            if (parser == null) {
              synchronized (CalendarInitiateResponseEntry.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<CalendarInitiateResponseEntry>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          default:
            throw null;
        }
      }

      private static final CalendarInitiateResponseEntry DEFAULT_INSTANCE;
      static {
        CalendarInitiateResponseEntry defaultInstance = new CalendarInitiateResponseEntry();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          CalendarInitiateResponseEntry.class, defaultInstance);
      }

      public static CalendarInitiateResponseEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<CalendarInitiateResponseEntry> PARSER;

      public static Parser<CalendarInitiateResponseEntry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface CalendarInitiateResponseEntryOrBuilder extends
        MessageLiteOrBuilder {
    }

    private int bitField0_;

    public static final int RESPONSE_ID_FIELD_NUMBER = 1;
    private long responseId_;

    public long getResponseId() {
      return responseId_;
    }

    private void setResponseId(long value) {
      responseId_ = value;
    }

    private void clearResponseId() {
      responseId_ = 0L;
    }

    public static final int RESPONSE_ENTRY_FIELD_NUMBER = 2;
    private Internal.ProtobufList<CalendarInitiateResponseEntry> responseEntry_;

    public List<CalendarInitiateResponseEntry> getResponseEntryList() {
      return responseEntry_;
    }

    public List<? extends CalendarInitiateResponseEntryOrBuilder>
        getResponseEntryOrBuilderList() {
      return responseEntry_;
    }

    public int getResponseEntryCount() {
      return responseEntry_.size();
    }

    public CalendarInitiateResponseEntry getResponseEntry(int index) {
      return responseEntry_.get(index);
    }

    public CalendarInitiateResponseEntryOrBuilder getResponseEntryOrBuilder(
        int index) {
      return responseEntry_.get(index);
    }

    private void ensureResponseEntryIsMutable() {
      Internal.ProtobufList<CalendarInitiateResponseEntry> tmp = responseEntry_;
      if (!tmp.isModifiable()) {
        responseEntry_ =
            GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    private void setResponseEntry(
        int index, CalendarInitiateResponseEntry value) {
      value.getClass();
      ensureResponseEntryIsMutable();
      responseEntry_.set(index, value);
    }

    private void addResponseEntry(CalendarInitiateResponseEntry value) {
      value.getClass();
      ensureResponseEntryIsMutable();
      responseEntry_.add(value);
    }

    private void addResponseEntry(
        int index, CalendarInitiateResponseEntry value) {
      value.getClass();
      ensureResponseEntryIsMutable();
      responseEntry_.add(index, value);
    }

    private void addAllResponseEntry(
        Iterable<? extends CalendarInitiateResponseEntry> values) {
      ensureResponseEntryIsMutable();
      AbstractMessageLite.addAll(
          values, responseEntry_);
    }

    private void removeResponseEntry(int index) {
      ensureResponseEntryIsMutable();
      responseEntry_.remove(index);
    }

    private void clearResponseEntry() {
      responseEntry_ = emptyProtobufList();
    }

    public static final int ERROR_FIELD_NUMBER = 3;
    private PBCommon.Error error_;

    public boolean hasError() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    public PBCommon.Error getError() {
      return error_ == null ? PBCommon.Error.getDefaultInstance() : error_;
    }

    private void setError(PBCommon.Error value) {
      value.getClass();
      error_ = value;
      bitField0_ |= 0x00000001;
    }

    @SuppressWarnings({"ReferenceEquality"})
    private void mergeError(PBCommon.Error value) {
      value.getClass();
      if (error_ != null &&
          error_ != PBCommon.Error.getDefaultInstance()) {
        error_ =
            PBCommon.Error.newBuilder(error_).mergeFrom(value).buildPartial();
      } else {
        error_ = value;
      }
      bitField0_ |= 0x00000001;
    }

    private void clearError() {
      error_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static CalendarInitiateResponse parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarInitiateResponse parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CalendarInitiateResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarInitiateResponse parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CalendarInitiateResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarInitiateResponse parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarInitiateResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarInitiateResponse parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarInitiateResponse parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarInitiateResponse parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarInitiateResponse parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarInitiateResponse parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CalendarInitiateResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          CalendarInitiateResponse, Builder> implements
        CalendarInitiateResponseOrBuilder {
      public Builder(GeneratedMessageLite lite) {
        super((CalendarInitiateResponse) lite);
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Dispatches on the ordinal of the requested operation.
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 2: {
          Object[] objects = new Object[] {
            "bitField0_",
            "responseId_",
            "responseEntry_",
            CalendarInitiateResponseEntry.class,
            "error_",
          };
          String info =
              "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0002\u0002\u001b" +
              "\u0003\u1009\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 3:
          return new CalendarInitiateResponse();
        case 4:
          return new Builder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<CalendarInitiateResponse> parser = PARSER;
          if (parser == null) {
            synchronized (CalendarInitiateResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CalendarInitiateResponse>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw null;
      }
    }

    private static final CalendarInitiateResponse DEFAULT_INSTANCE;
    static {
      CalendarInitiateResponse defaultInstance = new CalendarInitiateResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        CalendarInitiateResponse.class, defaultInstance);
    }

    public static CalendarInitiateResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CalendarInitiateResponse> PARSER;

    public static Parser<CalendarInitiateResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface CalendarInitiateResponseOrBuilder extends
      MessageLiteOrBuilder {
  }

  public static final class CalendarInitiate extends
      GeneratedMessageLite<
          CalendarInitiate, CalendarInitiate.Builder> implements
      CalendarInitiateOrBuilder {
    private CalendarInitiate() {
    }

    public static final class CalendarInitiateICal extends
        GeneratedMessageLite<
            CalendarInitiateICal, CalendarInitiateICal.Builder> implements
        CalendarInitiateICalOrBuilder {
      private CalendarInitiateICal() {
        url_ = "";
      }
      public static final int URL_FIELD_NUMBER = 1;
      private String url_;

      public String getUrl() {
        return url_;
      }

      public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(url_);
      }

      public final void setUrl(String value) {
        value.getClass();
        url_ = value;
      }

      private void clearUrl() {
        url_ = getDefaultInstance().getUrl();
      }

      private void setUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        url_ = value.toStringUtf8();
      }

      public static CalendarInitiateICal parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarInitiateICal parseFrom(
          ByteString data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CalendarInitiateICal parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarInitiateICal parseFrom(
          byte[] data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CalendarInitiateICal parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarInitiateICal parseFrom(
          InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarInitiateICal parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarInitiateICal parseDelimitedFrom(
          InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarInitiateICal parseFrom(CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarInitiateICal parseFrom(
          CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarInitiateICal parseFrom(ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarInitiateICal parseFrom(
          ByteBuffer data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(CalendarInitiateICal prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<
            CalendarInitiateICal, Builder> implements
          CalendarInitiateICalOrBuilder {
        public Builder(GeneratedMessageLite lite) {
          super((CalendarInitiateICal) lite);
        }

          public final Builder setUrl(String value) {
              copyOnWrite();
              ((CalendarInitiateICal) this.instance).setUrl(value);
              return this;
          }
      }

      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
          case 0:
            return (byte) 1;
          case 2: {
            Object[] objects = new Object[] {
              "url_",
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case 3:
            return new CalendarInitiateICal();
          case 4:
            return new Builder(DEFAULT_INSTANCE);
          case 5:
            return DEFAULT_INSTANCE;
          case 6: {
            Parser<CalendarInitiateICal> parser = PARSER;
            if (parser == null) {
              synchronized (CalendarInitiateICal.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<CalendarInitiateICal>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          default:
            throw null;
        }
      }

      private static final CalendarInitiateICal DEFAULT_INSTANCE;
      static {
        CalendarInitiateICal defaultInstance = new CalendarInitiateICal();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          CalendarInitiateICal.class, defaultInstance);
      }

      public static CalendarInitiateICal getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<CalendarInitiateICal> PARSER;

      public static Parser<CalendarInitiateICal> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public static final class CalendarInitiateGoogle extends
        GeneratedMessageLite<
            CalendarInitiateGoogle, CalendarInitiateGoogle.Builder> implements
        CalendarInitiateGoogleOrBuilder {
      private CalendarInitiateGoogle() {
        refreshToken_ = "";
        googleCalendars_ = emptyProtobufList();
        serverAuthCode_ = "";
      }

      public static final int REFRESH_TOKEN_FIELD_NUMBER = 1;
      private String refreshToken_;

      public String getRefreshToken() {
        return refreshToken_;
      }

      public ByteString getRefreshTokenBytes() {
        return ByteString.copyFromUtf8(refreshToken_);
      }

      private void setRefreshToken(String value) {
        value.getClass();
        refreshToken_ = value;
      }

      private void clearRefreshToken() {
        refreshToken_ = getDefaultInstance().getRefreshToken();
      }

      private void setRefreshTokenBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        refreshToken_ = value.toStringUtf8();
      }

      public static final int GOOGLE_CALENDARS_FIELD_NUMBER = 2;
      private Internal.ProtobufList<CalendarEntry> googleCalendars_;

      public List<CalendarEntry> getGoogleCalendarsList() {
        return googleCalendars_;
      }

      public List<? extends CalendarEntryOrBuilder>
          getGoogleCalendarsOrBuilderList() {
        return googleCalendars_;
      }

      public int getGoogleCalendarsCount() {
        return googleCalendars_.size();
      }

      public CalendarEntry getGoogleCalendars(int index) {
        return googleCalendars_.get(index);
      }

      public CalendarEntryOrBuilder getGoogleCalendarsOrBuilder(
          int index) {
        return googleCalendars_.get(index);
      }

      private void ensureGoogleCalendarsIsMutable() {
        Internal.ProtobufList<CalendarEntry> tmp = googleCalendars_;
        if (!tmp.isModifiable()) {
          googleCalendars_ =
              GeneratedMessageLite.mutableCopy(tmp);
        }
      }

      private void setGoogleCalendars(
          int index, CalendarEntry value) {
        value.getClass();
        ensureGoogleCalendarsIsMutable();
        googleCalendars_.set(index, value);
      }

      private void addGoogleCalendars(CalendarEntry value) {
        value.getClass();
        ensureGoogleCalendarsIsMutable();
        googleCalendars_.add(value);
      }

      private void addGoogleCalendars(
          int index, CalendarEntry value) {
        value.getClass();
        ensureGoogleCalendarsIsMutable();
        googleCalendars_.add(index, value);
      }

      public final void addAllGoogleCalendars(
          Iterable<? extends CalendarEntry> values) {
        ensureGoogleCalendarsIsMutable();
        AbstractMessageLite.addAll(
            values, googleCalendars_);
      }

      private void clearGoogleCalendars() {
        googleCalendars_ = emptyProtobufList();
      }

      private void removeGoogleCalendars(int index) {
        ensureGoogleCalendarsIsMutable();
        googleCalendars_.remove(index);
      }

      public static final int SERVER_AUTH_CODE_FIELD_NUMBER = 3;
      private String serverAuthCode_;

      public String getServerAuthCode() {
        return serverAuthCode_;
      }

      public ByteString getServerAuthCodeBytes() {
        return ByteString.copyFromUtf8(serverAuthCode_);
      }

      public final void setServerAuthCode(String value) {
        value.getClass();
        serverAuthCode_ = value;
      }

      private void clearServerAuthCode() {
        serverAuthCode_ = getDefaultInstance().getServerAuthCode();
      }

      private void setServerAuthCodeBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        serverAuthCode_ = value.toStringUtf8();
      }

      public static final int BUILD_VARIANT_FIELD_NUMBER = 4;
      private int buildVariant_;

      public int getBuildVariantValue() {
        return buildVariant_;
      }

      public BuildVariant getBuildVariant() {
        BuildVariant result = BuildVariant.forNumber(buildVariant_);
        return result == null ? BuildVariant.UNRECOGNIZED : result;
      }

      private void setBuildVariantValue(int value) {
        buildVariant_ = value;
      }

      public final void setBuildVariant(BuildVariant value) {
        buildVariant_ = value.getNumber();
      }

      private void clearBuildVariant() {
        buildVariant_ = 0;
      }

      public static CalendarInitiateGoogle parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarInitiateGoogle parseFrom(
          ByteString data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CalendarInitiateGoogle parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarInitiateGoogle parseFrom(
          byte[] data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CalendarInitiateGoogle parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarInitiateGoogle parseFrom(
          InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarInitiateGoogle parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarInitiateGoogle parseDelimitedFrom(
          InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarInitiateGoogle parseFrom(CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarInitiateGoogle parseFrom(
          CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarInitiateGoogle parseFrom(ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarInitiateGoogle parseFrom(
          ByteBuffer data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(CalendarInitiateGoogle prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<
            CalendarInitiateGoogle, Builder> implements
          CalendarInitiateGoogleOrBuilder {
        public Builder(GeneratedMessageLite lite) {
          super((CalendarInitiateGoogle) lite);
        }

          public final Builder addAllGoogleCalendars(
          Iterable<? extends CalendarEntry> values) {
              copyOnWrite();
              ((CalendarInitiateGoogle) this.instance).addAllGoogleCalendars(values);
              return this;
          }

          public final Builder setBuildVariant(BuildVariant value) {
              copyOnWrite();
              ((CalendarInitiateGoogle) this.instance).setBuildVariant(value);
              return this;
          }

          public final Builder setServerAuthCode(String value) {
              copyOnWrite();
              ((CalendarInitiateGoogle) this.instance).setServerAuthCode(value);
              return this;
          }
      }

      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
          case 0:
            return (byte) 1;
          case 2: {
            Object[] objects = new Object[] {
              "refreshToken_",
              "googleCalendars_",
              CalendarEntry.class,
              "serverAuthCode_",
              "buildVariant_",
            };
            String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0208\u0002\u001b" +
                "\u0003\u0208\u0004\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case 3:
            return new CalendarInitiateGoogle();
          case 4:
            return new Builder(DEFAULT_INSTANCE);
          case 5:
            return DEFAULT_INSTANCE;
          case 6: {
            Parser<CalendarInitiateGoogle> parser = PARSER;
            if (parser == null) {
              synchronized (CalendarInitiateGoogle.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<CalendarInitiateGoogle>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          default:
            throw null;
        }
      }

      private static final CalendarInitiateGoogle DEFAULT_INSTANCE;
      static {
        CalendarInitiateGoogle defaultInstance = new CalendarInitiateGoogle();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          CalendarInitiateGoogle.class, defaultInstance);
      }

      public static CalendarInitiateGoogle getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<CalendarInitiateGoogle> PARSER;

      public static Parser<CalendarInitiateGoogle> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public static final class CalendarEntry extends
        GeneratedMessageLite<
            CalendarEntry, CalendarEntry.Builder> implements
        CalendarEntryOrBuilder {
      private CalendarEntry() {
        remoteCalendarId_ = "";
        displayName_ = "";
      }
      public static final int REMOTE_CALENDAR_ID_FIELD_NUMBER = 1;
      private String remoteCalendarId_;

      public String getRemoteCalendarId() {
        return remoteCalendarId_;
      }

      public ByteString getRemoteCalendarIdBytes() {
        return ByteString.copyFromUtf8(remoteCalendarId_);
      }

      public final void setRemoteCalendarId(String value) {
        value.getClass();
        remoteCalendarId_ = value;
      }

      private void clearRemoteCalendarId() {
        remoteCalendarId_ = getDefaultInstance().getRemoteCalendarId();
      }

      private void setRemoteCalendarIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        remoteCalendarId_ = value.toStringUtf8();
      }

      public static final int DISPLAY_NAME_FIELD_NUMBER = 2;
      private String displayName_;

      public String getDisplayName() {
        return displayName_;
      }

      public ByteString getDisplayNameBytes() {
        return ByteString.copyFromUtf8(displayName_);
      }

      public final void setDisplayName(String value) {
        value.getClass();
        displayName_ = value;
      }

      private void clearDisplayName() {
        displayName_ = getDefaultInstance().getDisplayName();
      }

      private void setDisplayNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        displayName_ = value.toStringUtf8();
      }

      public static CalendarEntry parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarEntry parseFrom(
          ByteString data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CalendarEntry parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarEntry parseFrom(
          byte[] data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CalendarEntry parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarEntry parseFrom(
          InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarEntry parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarEntry parseDelimitedFrom(
          InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarEntry parseFrom(CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarEntry parseFrom(
          CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarEntry parseFrom(ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarEntry parseFrom(
          ByteBuffer data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(CalendarEntry prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<
            CalendarEntry, Builder> implements
          CalendarEntryOrBuilder {
        public Builder(GeneratedMessageLite lite) {
          super((CalendarEntry) lite);
        }

          public final Builder setDisplayName(String value) {
              copyOnWrite();
              ((CalendarEntry) this.instance).setDisplayName(value);
              return this;
          }

          public final Builder setRemoteCalendarId(String value) {
              copyOnWrite();
              ((CalendarEntry) this.instance).setRemoteCalendarId(value);
              return this;
          }
      }

      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
          case 0:
            return (byte) 1;
          case 2: {
            Object[] objects = new Object[] {
              "remoteCalendarId_",
              "displayName_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case 3:
            return new CalendarEntry();
          case 4:
            return new Builder(DEFAULT_INSTANCE);
          case 5:
            return DEFAULT_INSTANCE;
          case 6: {
            Parser<CalendarEntry> parser = PARSER;
            if (parser == null) {
              synchronized (CalendarEntry.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<CalendarEntry>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          default:
            throw null;
        }
      }

      private static final CalendarEntry DEFAULT_INSTANCE;
      static {
        CalendarEntry defaultInstance = new CalendarEntry();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          CalendarEntry.class, defaultInstance);
      }

      public static CalendarEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<CalendarEntry> PARSER;

      public static Parser<CalendarEntry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public static final class CalendarInitiateOutlook extends
        GeneratedMessageLite<
            CalendarInitiateOutlook, CalendarInitiateOutlook.Builder> implements
        CalendarInitiateOutlookOrBuilder {
      private CalendarInitiateOutlook() {
        refreshToken_ = "";
        outlookCalendars_ = emptyProtobufList();
      }
      public static final int REFRESH_TOKEN_FIELD_NUMBER = 1;
      private String refreshToken_;

      public String getRefreshToken() {
        return refreshToken_;
      }

      public ByteString getRefreshTokenBytes() {
        return ByteString.copyFromUtf8(refreshToken_);
      }

      public final void setRefreshToken(String value) {
        value.getClass();
        refreshToken_ = value;
      }

      private void clearRefreshToken() {
        refreshToken_ = getDefaultInstance().getRefreshToken();
      }

      private void setRefreshTokenBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        refreshToken_ = value.toStringUtf8();
      }

      public static final int OUTLOOK_CALENDARS_FIELD_NUMBER = 2;
      private Internal.ProtobufList<CalendarEntry> outlookCalendars_;

      public List<CalendarEntry> getOutlookCalendarsList() {
        return outlookCalendars_;
      }

      public List<? extends CalendarEntryOrBuilder>
          getOutlookCalendarsOrBuilderList() {
        return outlookCalendars_;
      }

      public int getOutlookCalendarsCount() {
        return outlookCalendars_.size();
      }

      public CalendarEntry getOutlookCalendars(int index) {
        return outlookCalendars_.get(index);
      }

      public CalendarEntryOrBuilder getOutlookCalendarsOrBuilder(
          int index) {
        return outlookCalendars_.get(index);
      }

      private void ensureOutlookCalendarsIsMutable() {
        Internal.ProtobufList<CalendarEntry> tmp = outlookCalendars_;
        if (!tmp.isModifiable()) {
          outlookCalendars_ =
              GeneratedMessageLite.mutableCopy(tmp);
        }
      }

      private void setOutlookCalendars(
          int index, CalendarEntry value) {
        value.getClass();
        ensureOutlookCalendarsIsMutable();
        outlookCalendars_.set(index, value);
      }

      private void addOutlookCalendars(CalendarEntry value) {
        value.getClass();
        ensureOutlookCalendarsIsMutable();
        outlookCalendars_.add(value);
      }

      private void addOutlookCalendars(
          int index, CalendarEntry value) {
        value.getClass();
        ensureOutlookCalendarsIsMutable();
        outlookCalendars_.add(index, value);
      }

      public final void addAllOutlookCalendars(
          Iterable<? extends CalendarEntry> values) {
        ensureOutlookCalendarsIsMutable();
        AbstractMessageLite.addAll(
            values, outlookCalendars_);
      }

      private void clearOutlookCalendars() {
        outlookCalendars_ = emptyProtobufList();
      }

      private void removeOutlookCalendars(int index) {
        ensureOutlookCalendarsIsMutable();
        outlookCalendars_.remove(index);
      }

      public static CalendarInitiateOutlook parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarInitiateOutlook parseFrom(
          ByteString data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CalendarInitiateOutlook parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarInitiateOutlook parseFrom(
          byte[] data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CalendarInitiateOutlook parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarInitiateOutlook parseFrom(
          InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarInitiateOutlook parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarInitiateOutlook parseDelimitedFrom(
          InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarInitiateOutlook parseFrom(CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CalendarInitiateOutlook parseFrom(
          CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CalendarInitiateOutlook parseFrom(ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CalendarInitiateOutlook parseFrom(
          ByteBuffer data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(CalendarInitiateOutlook prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<
            CalendarInitiateOutlook, Builder> implements
          CalendarInitiateOutlookOrBuilder {
        public Builder(GeneratedMessageLite lite) {
          super((CalendarInitiateOutlook) lite);
        }

          public final Builder addAllOutlookCalendars(
          Iterable<? extends CalendarEntry> values) {
              copyOnWrite();
              ((CalendarInitiateOutlook) this.instance).addAllOutlookCalendars(values);
              return this;
          }

          public final Builder setRefreshToken(String value) {
              copyOnWrite();
              ((CalendarInitiateOutlook) this.instance).setRefreshToken(value);
              return this;
          }
      }

      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
          case 0:
            return (byte) 1;
          case 2: {
            Object[] objects = new Object[] {
              "refreshToken_",
              "outlookCalendars_",
              CalendarEntry.class,
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208\u0002\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case 3:
            return new CalendarInitiateOutlook();
          case 4:
            return new Builder(DEFAULT_INSTANCE);
          case 5:
            return DEFAULT_INSTANCE;
          case 6: {
            Parser<CalendarInitiateOutlook> parser = PARSER;
            if (parser == null) {
              synchronized (CalendarInitiateOutlook.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<CalendarInitiateOutlook>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          default:
            throw null;
        }
      }

      private static final CalendarInitiateOutlook DEFAULT_INSTANCE;
      static {
        CalendarInitiateOutlook defaultInstance = new CalendarInitiateOutlook();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          CalendarInitiateOutlook.class, defaultInstance);
      }

      public static CalendarInitiateOutlook getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<CalendarInitiateOutlook> PARSER;

      public static Parser<CalendarInitiateOutlook> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public enum TypeCase {
      ICAL,
      GOOGLE,
      OUTLOOK,
      TYPE_NOT_SET
    }

    private Object type_;
    private int typeCase_ = 0;

    public TypeCase getTypeCase() {
      switch (typeCase_) {
        case 0: return TypeCase.TYPE_NOT_SET;
        case 2: return TypeCase.ICAL;
        case 3: return TypeCase.GOOGLE;
        case 4: return TypeCase.OUTLOOK;
        default: return null;
      }
    }

    private void clearType() {
      typeCase_ = 0;
      type_ = null;
    }

    public static final int RESPONSE_ID_FIELD_NUMBER = 1;
    private long responseId_;

    public long getResponseId() {
      return responseId_;
    }

    public final void setResponseId(long value) {
      responseId_ = value;
    }

    private void clearResponseId() {
      responseId_ = 0L;
    }

    public static final int ICAL_FIELD_NUMBER = 2;

    public boolean hasIcal() {
      return typeCase_ == 2;
    }

    public CalendarInitiateICal getIcal() {
      if (typeCase_ == 2) {
        return (CalendarInitiateICal) type_;
      }
      return CalendarInitiateICal.getDefaultInstance();
    }

    public final void setIcal(CalendarInitiateICal value) {
      value.getClass();
      type_ = value;
      typeCase_ = 2;
    }

    @SuppressWarnings({"ReferenceEquality"})
    private void mergeIcal(CalendarInitiateICal value) {
      value.getClass();
      if (typeCase_ == 2
          && type_ != CalendarInitiateICal.getDefaultInstance()) {
        type_ = CalendarInitiateICal.newBuilder((CalendarInitiateICal) type_)
            .mergeFrom(value).buildPartial();
      } else {
        type_ = value;
      }

      typeCase_ = 2;
    }

    private void clearIcal() {
      if (typeCase_ == 2) {
        typeCase_ = 0;
        type_ = null;
      }
    }

    public static final int GOOGLE_FIELD_NUMBER = 3;

    public boolean hasGoogle() {
      return typeCase_ == 3;
    }

    public CalendarInitiateGoogle getGoogle() {
      if (typeCase_ == 3) {
        return (CalendarInitiateGoogle) type_;
      }
      return CalendarInitiateGoogle.getDefaultInstance();
    }

    public final void setGoogle(CalendarInitiateGoogle value) {
      value.getClass();
      type_ = value;
      typeCase_ = 3;
    }

    @SuppressWarnings({"ReferenceEquality"})
    private void mergeGoogle(CalendarInitiateGoogle value) {
      value.getClass();
      if (typeCase_ == 3
          && type_ != CalendarInitiateGoogle.getDefaultInstance()) {
        type_ = CalendarInitiateGoogle.newBuilder((CalendarInitiateGoogle) type_)
            .mergeFrom(value).buildPartial();
      } else {
        type_ = value;
      }

      typeCase_ = 3;
    }

    private void clearGoogle() {
      if (typeCase_ == 3) {
        typeCase_ = 0;
        type_ = null;
      }
    }

    public static final int OUTLOOK_FIELD_NUMBER = 4;

    public boolean hasOutlook() {
      return typeCase_ == 4;
    }

    public CalendarInitiateOutlook getOutlook() {
      if (typeCase_ == 4) {
        return (CalendarInitiateOutlook) type_;
      }
      return CalendarInitiateOutlook.getDefaultInstance();
    }

    public final void setOutlook(CalendarInitiateOutlook value) {
      value.getClass();
      type_ = value;
      typeCase_ = 4;
    }

    @SuppressWarnings({"ReferenceEquality"})
    private void mergeOutlook(CalendarInitiateOutlook value) {
      value.getClass();
      if (typeCase_ == 4
          && type_ != CalendarInitiateOutlook.getDefaultInstance()) {
        type_ = CalendarInitiateOutlook.newBuilder((CalendarInitiateOutlook) type_)
            .mergeFrom(value).buildPartial();
      } else {
        type_ = value;
      }

      typeCase_ = 4;
    }

    private void clearOutlook() {
      if (typeCase_ == 4) {
        typeCase_ = 0;
        type_ = null;
      }
    }

    public static CalendarInitiate parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarInitiate parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CalendarInitiate parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarInitiate parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CalendarInitiate parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarInitiate parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarInitiate parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarInitiate parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarInitiate parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CalendarInitiate parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CalendarInitiate parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CalendarInitiate parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CalendarInitiate prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          CalendarInitiate, Builder> implements
        CalendarInitiateOrBuilder {
      public Builder(GeneratedMessageLite lite) {
        super((CalendarInitiate) lite);
      }

        public final Builder setGoogle(CalendarInitiateGoogle value) {
            copyOnWrite();
            ((CalendarInitiate) this.instance).setGoogle(value);
            return this;
        }

        public final Builder setIcal(CalendarInitiateICal value) {
            copyOnWrite();
            ((CalendarInitiate) this.instance).setIcal(value);
            return this;
        }

        public final Builder setOutlook(CalendarInitiateOutlook value) {
            copyOnWrite();
            ((CalendarInitiate) this.instance).setOutlook(value);
            return this;
        }

        public final Builder setResponseId(long value) {
            copyOnWrite();
            ((CalendarInitiate) this.instance).setResponseId(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Dispatches on the ordinal of the requested operation.
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 2: {
          Object[] objects = new Object[] {
            "type_",
            "typeCase_",
            "responseId_",
            CalendarInitiateICal.class,
            CalendarInitiateGoogle.class,
            CalendarInitiateOutlook.class,
          };
          String info =
              "\u0000\u0004\u0001\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002<\u0000" +
              "\u0003<\u0000\u0004<\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 3:
          return new CalendarInitiate();
        case 4:
          return new Builder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<CalendarInitiate> parser = PARSER;
          if (parser == null) {
            synchronized (CalendarInitiate.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CalendarInitiate>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw null;
      }
    }

    private static final CalendarInitiate DEFAULT_INSTANCE;
    static {
      CalendarInitiate defaultInstance = new CalendarInitiate();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        CalendarInitiate.class, defaultInstance);
    }

    public static CalendarInitiate getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CalendarInitiate> PARSER;

    public static Parser<CalendarInitiate> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public interface CalendarEntryOrBuilder extends
        MessageLiteOrBuilder {
    }

    public interface CalendarInitiateOutlookOrBuilder extends
        MessageLiteOrBuilder {
    }

    public interface CalendarInitiateGoogleOrBuilder extends
        MessageLiteOrBuilder {
    }

    public interface CalendarInitiateICalOrBuilder extends
        MessageLiteOrBuilder {
    }
  }

  public interface CalendarInitiateOrBuilder extends
      MessageLiteOrBuilder {
  }

  public enum BuildVariant
      implements Internal.EnumLite {
    BUILD_VARIANT_UNKNOWN(0),
    BUILD_VARIANT_DEBUG(1),
    BUILD_VARIANT_TEST(2),
    BUILD_VARIANT_PROD(3),
    BUILD_VARIANT_CANARY(4),
    BUILD_VARIANT_MANUFACTURER_TEST(5),
    UNRECOGNIZED(-1),
    ;

    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    public static BuildVariant forNumber(int value) {
      switch (value) {
        case 0: return BUILD_VARIANT_UNKNOWN;
        case 1: return BUILD_VARIANT_DEBUG;
        case 2: return BUILD_VARIANT_TEST;
        case 3: return BUILD_VARIANT_PROD;
        case 4: return BUILD_VARIANT_CANARY;
        case 5: return BUILD_VARIANT_MANUFACTURER_TEST;
        default: return null;
      }
    }

    public static final class BuildVariantVerifier implements
        Internal.EnumVerifier {
      @Override
      public final boolean isInRange(int number) {
        return BuildVariant.forNumber(number) != null;
      }
    }

    public final int value;

    private BuildVariant(int value) {
      this.value = value;
    }
  }

  public enum CalendarSource
      implements Internal.EnumLite {
    UNKNOWN(0),
    I_CAL(1),
    NATIVE_GOOGLE(2),
    NATIVE_OUTLOOK(3),
    UNRECOGNIZED(-1),
    ;

    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    public static CalendarSource forNumber(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return I_CAL;
        case 2: return NATIVE_GOOGLE;
        case 3: return NATIVE_OUTLOOK;
        default: return null;
      }
    }

    public static final class CalendarSourceVerifier implements
        Internal.EnumVerifier {
      @Override
      public final boolean isInRange(int number) {
        return CalendarSource.forNumber(number) != null;
      }
    }

    public final int value;

    private CalendarSource(int value) {
      this.value = value;
    }
  }
}
