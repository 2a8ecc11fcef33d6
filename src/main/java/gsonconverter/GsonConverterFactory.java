/*
 * Supplies Retrofit with JSON converters that share one Gson. For each declared request or
 * response type, it asks Gson for the matching TypeAdapter and wraps it in a converter that writes
 * or reads bodies with it.
 */
package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.reflect.TypeToken;

public final class GsonConverterFactory extends Converter.Factory
{
    public final Gson gson;

    public GsonConverterFactory(Gson gson)
    {
        this.gson = gson;
    }

    // Builds the converter used for request bodies
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit)
    {
        TypeToken<?> typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        // The token keeps the full generic type, so a type such as List<Item> gets an adapter that
        // knows its element type rather than a raw one. The adapter is then cast to Object so the
        // request converter accepts any value.
        TypeAdapter<?> adapter = gson.getAdapter(typeToken);
        //noinspection unchecked
        return new GsonRequestBodyConverter<>(gson, (TypeAdapter<Object>) adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit)
    {
        TypeToken<?> typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        TypeAdapter<?> adapter = gson.getAdapter(typeToken);
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
