package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import gg.Converter;
import gg.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import rf.ResponseBody;

import ta.TypeToken;

public final class GsonConverterFactory extends Converter.Factory
{
    public final Gson gson;

    public GsonConverterFactory(Gson gson)
    {
        this.gson = gson;
    }

    // Builds the converter used for request bodies
    @Override
    public Converter a(Type type)
    {
        // Gson caches adapters per type, so calling this again for a type already seen reuses the
        // earlier adapter.
        TypeToken<?> typeToken = new TypeToken<>(type);
        Gson gson = this.gson;
        TypeAdapter<?> adapter = gson.getAdapter(typeToken);
        //noinspection unchecked
        return new GsonRequestBodyConverter<>(gson, (TypeAdapter<Object>) adapter);
    }

    /**
     * Uses the same Gson instance as the request side, so both directions follow one
     * configuration.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit)
    {
        TypeToken<?> typeToken = new TypeToken<>(type);
        Gson gson = this.gson;
        TypeAdapter<?> adapter = gson.getAdapter(typeToken);
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
